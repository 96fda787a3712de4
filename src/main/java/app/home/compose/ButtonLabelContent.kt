/*
 * Draws the label text of a button scope at full width. Color and font weight are chosen from
 * isSelected, and the font size comes from the caller; the profile's tab bar labels its tabs with
 * it.
 */
package app.home.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

internal class ButtonLabelContent(
    private val fontSize: TextUnit,
    private val isSelected: Boolean,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
            val selected = isSelected
            val color = if (selected) {
                Color.Black
            } else {
                Color.White
            }
            val fontFamily = FontFamily(Font(2131296286))
            val fontWeight = if (selected) {
                FontWeight.Bold
            } else {
                FontWeight.Normal
            }
            val maxWidth = Modifier.fillMaxWidth(1.0F)
            val textAlign = TextAlign.Center
            Text(
                text, maxWidth, color, fontSize, fontWeight = fontWeight, fontFamily = fontFamily, textAlign = textAlign,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
    }

}
