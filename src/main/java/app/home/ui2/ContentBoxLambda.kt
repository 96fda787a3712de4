/*
 * Composable function object that renders the captured fragment's ContentBox on each invocation.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

private class ContentBoxLambda(
    private val fragment: CourseFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.ContentBox()
    }
}
