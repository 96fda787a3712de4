/*
 * Draws a button label as a row with an icon followed by uppercased text, both centered
 * vertically. It is an extension on RowScope, so it can only be called from a row scope such as a
 * Button's content lambda. The icon's accessibility description and the label text come from
 * string resources.
 */
package app.home.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

object ButtonLabelContent {
    @Composable
    operator fun RowScope.invoke() {
        // The nested Row is laid out inside the caller's row, with 20 dp of space on each side of
        // the icon and text.
        Row (
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = stringResource(id = R.string.review),
                modifier = Modifier.padding(end = 1.dp),
                tint = Color.Black
            )
            // The 3 dp top padding counts toward the text's height during vertical centering,
            // which shifts the glyphs slightly below the icon's center.
            Text(
                text = stringResource(id = R.string.again).uppercase(),
                modifier = Modifier.padding(top = 3.dp),
                color = Color.Black,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.montserratbold)))
        }
    }
}
