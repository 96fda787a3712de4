/*
 * Stateless composable wrapper that renders ChapterScreenRefresh with no arguments.
 */
package app.home.ui

import androidx.compose.runtime.Composable

class ComposableRefreshLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ChapterScreenRefresh()
    }
}
