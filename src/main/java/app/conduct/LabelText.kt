/*
 * Two text composables that differ only in size and weight: SmallText uses 16 sp regular Lato,
 * LargeText uses 32 sp bold Lato, and both take their color from Color.White.
 */
package app.conduct

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R

@Composable
fun SmallText(
    modifier: Modifier,
    text: String,
) {
    // The TextStyle and FontFamily are built again on each composition.
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.lato_font_regular)))
    )
}

@Composable
fun LargeText(
    modifier: Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = TextStyle(fontSize = 32.sp, fontFamily = FontFamily(Font(R.font.lato_font_bold)))
    )
}
