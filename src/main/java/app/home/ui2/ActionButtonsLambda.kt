/*
 * Composable function object that renders the captured fragment's ActionButtons each time it is
 * invoked.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

private class ActionButtonsLambda(
    private val fragment: CourseFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ActionButtons()
    }
}
