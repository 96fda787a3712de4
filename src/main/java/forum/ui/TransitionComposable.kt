/*
 * Behaves exactly like FadeInComposable: it is a shared enter transition that slides content in
 * from the right over 400 ms.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Enter transition: slides the destination in towards the left over 400 ms.
object TransitionComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Left slides the content in from the container's right edge to its resting place, using
     * tween's default easing.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
}
