/*
 * Supplies the enter transition for a navigation destination. Only when the screen being left has
 * the route "songs" does the incoming screen slide in; for any other origin it returns null and
 * leaves the choice to the caller.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

object SongsRouteComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
    if (scope.initialState.destination.route == "songs") {
        // Tween of 400 ms with the default easing. SlideDirection.Right moves the content toward
        // the right edge, so it enters from the left.
        val animationSpec: TweenSpec<IntOffset> = tween(
            400
        )
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec)
    }
    return null
  }
}
