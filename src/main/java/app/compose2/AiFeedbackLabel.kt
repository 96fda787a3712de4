/*
 * Draws a centered heading reading AI feedback in upper case at 18sp, using a font loaded from a
 * resource id.
 */
package app.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun AiFeedbackLabel() {
    Text(
        text = "AI feedback".uppercase(),
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(2131296267)),
        textAlign = TextAlign.Center
    )
}
