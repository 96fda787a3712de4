/*
 * Supplies a navigation exit transition as a single shared function object, with no fade.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Exit transition: slides the destination out towards the right over 400 ms.
object ExitComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * Right moves the content from its resting place out past the container's right edge, using
     * tween's default easing.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
}
