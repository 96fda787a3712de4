/*
 * Starts hiding a panel: setting targetState to false begins the exit animation, while
 * currentState stays true until that animation finishes.
 */
package app.home.ui2

import androidx.compose.animation.core.MutableTransitionState
import logging.Logger

class CloseButtonClickHandler(
    private val visible: MutableTransitionState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        Logger.log("onCloseButton clicked")
        visible.targetState = false
    }
}
