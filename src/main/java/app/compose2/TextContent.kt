/*
 * Wraps a fixed string as a composable slot lambda that draws it in the theme's bodyLarge style,
 * reading the theme at composition time.
 */
package app.compose2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TextContent(private val text: String): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
