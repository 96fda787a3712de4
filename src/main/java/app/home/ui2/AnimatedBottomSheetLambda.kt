/*
 * Composable function object that renders AnimatedPanel with a modifier, visibility flag, colour,
 * show and hide callbacks, transitions and content, all fixed at construction.
 */
package app.home.ui2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class AnimatedBottomSheetLambda(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val color: Color,
    private val onShow: () -> Unit,
    private val onHide: () -> Unit,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onShow and onHide share a type, so swapping their positions here still compiles.
        AnimatedPanel(modifier, visible, color, onShow, onHide, enter, exit) { content() }
    }
}
