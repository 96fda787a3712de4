/*
 * Exit animation used when a destination is popped off the back stack; it slides out toward the
 * right over 400 milliseconds, matching ScreenTransitionEnd, so forward and back exits look the
 * same.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenTransitionEndAlt :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return p1.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(400)
        )
    }
}
