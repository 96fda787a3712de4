/*
 * Draws a button label in uppercase white 16sp text with a font resource, letter spacing and 6dp
 * padding.
 */
package app.tuner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.ButtonLabelContent() {
    // Uppercasing after the lookup shows the resource text in capitals whatever its stored case. A
    // line height equal to the font size adds no extra leading.
    Text(
        text = stringResource(2131886593).uppercase(),
        modifier = Modifier.padding(6.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(2131296267)),
        letterSpacing = 1.6.sp,
        lineHeight = 16.sp
    )
}
