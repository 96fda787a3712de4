/*
 * Draws an outlined button whose border color shows one of three states from a nullable Boolean.
 * The fill and text colors never change. Clicks are only forwarded to onClick, so the caller holds
 * the state and passes the next value.
 */
package app.post.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
@Suppress("UNUSED")
fun TriStateOutlinedButton(
    text: String,
    selected: Boolean? = null, // `null` for ambiguous
    onClick: () -> Unit
) {
    // Covers true, false and null, so the when is exhaustive without an else.
    val borderColor = when (selected) {
        true -> Color.Green // Selected border color
        false -> Color.Red // Deselected border color
        null -> Color.White // Ambiguous border color
    }
    val backgroundColor = Color.Gray
    val textColor = Color.White
    // RoundedCornerShape(24) is 24 percent of the shorter side; no enabled argument is passed, so
    // the button always uses its enabled colors.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.padding(vertical = 2.dp),
        shape = RoundedCornerShape(24),
        colors = ButtonColors(
            containerColor = backgroundColor,
            contentColor = textColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = textColor
        ),
        border = BorderStroke(2.dp, borderColor)
    ) {
        Text(
            text = text,
            color = textColor
    )}
}
