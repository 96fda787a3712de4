/*
 * Renders a fixed string as a small padded Text. The string is captured once at construction and
 * drawn by calling the instance as a composable.
 */
package forum.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each instance always shows the same text. Building a new instance is the only way to show a
 * different label.
 */
internal class TextLabelComposable(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(2131296271)),
        )
    }
}
