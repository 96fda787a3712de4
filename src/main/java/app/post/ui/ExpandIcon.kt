/*
 * Draws the disclosure arrow for one entry of a nested menu by comparing its own index with a
 * shared expanded index.
 */
package app.post.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Expanded icon for nested menu.
 */
class ExpandIcon(
    private val index: Int,
    private val expanded: MutableState<Int?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The inequality alone already covers null. Any other entry, or none, shows the right
        // arrow; only an exact match shows the down arrow. Reading the state here recomposes the
        // icon when it changes.
        if (expanded.value == null || expanded.value != index) {
            Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
        } else {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
    }
}
