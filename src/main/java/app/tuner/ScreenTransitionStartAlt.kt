/*
 * Enter animation used when a destination reappears on back navigation; it slides in toward the
 * left over 400 milliseconds, the same motion as ScreenTransitionStart, so push and pop entries
 * look identical.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ScreenTransitionStartAlt :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {


    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return p1.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(400)
        )
    }
}
