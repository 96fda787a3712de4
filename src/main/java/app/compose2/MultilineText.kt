/*
 * Lines of text stacked in a column, each in the given font, size, colour and letter spacing;
 * centred or start-aligned. A heading is marked as one for accessibility.
 */
package app.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

@Composable
fun MultilineText(
    lines: List<String>,
    isHeading: Boolean = false,
    centered: Boolean = false,
    fontRes: Int,
    fontSize: TextUnit,
    color: Color,
    spacing: TextUnit,
) {
    Column(
        modifier = if (isHeading) Modifier.semantics { heading() } else Modifier,
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
    ) {
        for (line in lines) {
            Text(
                text = line,
                color = color,
                fontSize = fontSize,
                fontFamily = FontFamily(Font(fontRes)),
                letterSpacing = spacing,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}
