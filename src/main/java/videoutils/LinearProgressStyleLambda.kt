/*
 * Stop-indicator draw callback for the linear progress bar whose body leaves the canvas unchanged.
 */
package videoutils

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class LinearProgressStyleLambda : (DrawScope) -> Unit {
    override fun invoke(p0: DrawScope) {
        // No stop indicator is drawn.
    }
}
