/*
 * Returns an enter transition: the arriving destination slides in toward the left over a 400 ms
 * tween, the same animation as fadeEnterTransition.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val fadeExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(durationMillis = 400)
        )
    }
