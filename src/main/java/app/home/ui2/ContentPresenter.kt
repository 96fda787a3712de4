/*
 * Holds a DialogContent and shows it through ConditionalDialog when composed.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

class ContentPresenter(private val content: DialogContent) {
    @Composable
    fun Content() {
        HomeScreens.ConditionalDialog(content)
    }
}
