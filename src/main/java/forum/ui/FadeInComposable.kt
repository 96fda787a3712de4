/*
 * Supplies a navigation enter transition as a single shared function object, usable wherever an
 * enter-transition lambda is expected. It only slides and applies no fade.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Enter transition: slides the destination in towards the left over 400 ms.
object FadeInComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Left slides the content in from the container's right edge to its resting place, using
     * tween's default easing.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
}
