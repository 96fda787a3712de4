/*
 * Returns p1.a applied to 1, the result of e0.l_2.d(400, 0, null, 6), and d0.s_2.a.
 */
package forum.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ComposableEnterLambda : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return p1.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400)
        )
    }
}
