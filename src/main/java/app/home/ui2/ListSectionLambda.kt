/*
 * Composable function object that renders the captured fragment's ListSection on every invocation.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

private class ListSectionLambda(
    private val fragment: CourseFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ListSection()
    }
}
