/*
 * Enter transition that slides the arriving destination in toward the left over a 400 ms tween,
 * without fading; it is the same animation as fadeExitTransition.
 */
package app.tuner

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val fadeEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(durationMillis = 400)
        )
    }
