/*
 * Supplies the exit animation for a navigation destination: the outgoing screen slides out toward
 * the right over a 400-millisecond tween, and the object itself is the function that composable
 * calls.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenTransitionEnd :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return p1.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(400)
        )
    }
}
