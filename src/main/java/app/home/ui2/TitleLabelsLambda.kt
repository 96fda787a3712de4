/*
 * Composable function object that renders the captured fragment's TitleLabels when invoked.
 */
package app.home.ui2

import androidx.compose.runtime.Composable

private class TitleLabelsLambda(
    private val fragment: CourseFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.TitleLabels()
    }
}
