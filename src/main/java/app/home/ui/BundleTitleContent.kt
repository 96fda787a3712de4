/*
 * Draws a bundle tile as its image with the uppercased bundle name overlaid at the bottom-start
 * corner, using a fixed font resource, a 20sp size and a resource colour.
 */
package app.home.ui

import app.ui.sections.BundleUiModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

class BundleTitleContent(  private val bundle: BundleUiModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier) {
            BundleImage(bundle.imageUrl)
            // Locale.ROOT makes the uppercasing independent of the device language, so the name
            // looks the same in every locale.
            val text = bundle.name.uppercase(locale = Locale.ROOT)
            val fontFamily = FontFamily(Font(2131296267))
            val fontSize = 20.sp
            val color = colorResource(id = 2131100574)
            // Box draws its children in order, so the text is drawn over the image.
            val modifier = Modifier.padding(start = 16.dp, end = 8.dp, bottom = 8.dp).align(Alignment.BottomStart)
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily
            )
        }
    }
}
