/*
 * Suspends until an animated panel is fully hidden, then runs the optional end callback, logging
 * the states on entry and on completion.
 */
package app.home.ui2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import logging.Logger

private suspend fun ExpandBottomUpEffect(
    visibleState: MutableTransitionState<Boolean>,
    onAnimationEnd: (() -> Unit)?,
) {
    Logger.log("visibleState changed to arget ${visibleState.targetState} with current ${visibleState.currentState}")
    // snapshotFlow emits the pair at once and again on each state change, so a panel that is
    // already hidden resumes immediately.
    val states = snapshotFlow { Pair(visibleState.currentState, visibleState.targetState) }
    // Waits until the panel is fully hidden: both current and target state are false.
    states.first { (current, target) -> !current && !target }
    Logger.log("animation ended")
    onAnimationEnd?.invoke()
}
