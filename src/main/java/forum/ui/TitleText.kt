/*
 * Draws text at size 12, with a font family taken from a resource, centred in a box that takes
 * the full height it is given.
 */
package forum.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

class TitleText(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            // Font family built from a font resource
            Text(text, fontSize = 12.sp, fontFamily = FontFamily(Font(2131296271)))
        }
    }
}
