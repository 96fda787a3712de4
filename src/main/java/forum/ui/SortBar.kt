/*
 * Draws a sort bar with a label and two pill chips that switch a list between popular and recent
 * ordering. SortSection holds a single Boolean, where true means popular. It gives each chip
 * either that value or its negation, so exactly one chip is filled at a time. Both chips use one
 * accent color for their border, fill and label.
 */
package forum.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows one option. It is filled with color when selected and transparent otherwise, and always
 * has a 2 dp outline in the same color with white content, so its outline shows in both states.
 */
@Composable
fun SortOptionChip(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color,){
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(999.dp),
        color = if (selected) color else Color.Transparent,
        contentColor = Color.White,
        border = BorderStroke(2.dp, color),
    ) {
        Text(
            text = label,
        )
    }
}


@Composable
fun SortSection(
    selected: Boolean,
    onPopularClick: () -> Unit,
    onRecentClick: () -> Unit,
) {
    val backgroundColor = colorResource(2131099749)
    val accentColor = colorResource(2131099831)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind { drawRect(backgroundColor) },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ){
            Text(
                text = "Sort by:",
                color = accentColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(2131296286)),
            )
            // A tap on the chip that is already selected is ignored, so a callback fires only when
            // the order actually changes. With selected true, only the recent chip calls back, and
            // with it false, only this one.
            SortOptionChip(
                selected = selected,
                label = "Most popular",
                onClick = { if (!selected) onPopularClick() },
                color = accentColor,
            )
            SortOptionChip(
                selected = !selected,
                label = "Most Recent",
                onClick = { if (selected) onRecentClick() },
                color = accentColor,
            )
        }
    }}
