/*
 * Shows a fixed text label in a box capped at 200 dp tall with 8 dp padding; the single item sits
 * in a lazy column, so a longer label scrolls instead of growing the box.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ImageLabelContent(private val label: String) {
    @Composable
    operator fun invoke() {
        val padding: Modifier =
            Modifier.heightIn(max = 200.dp).padding(8.dp)
        Box(modifier = padding) {
            LazyColumn {
                item {
                    BasicText(text = label)
                }
            }
        }
    }
}
