/*
 * Supplies the enter animation for a navigation destination: the incoming screen slides in toward
 * the left over a 400-millisecond tween, and the object itself is the function that composable
 * calls.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenTransitionStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return p1.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
