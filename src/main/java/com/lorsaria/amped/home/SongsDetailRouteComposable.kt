/*
 * Supplies an exit transition. When the destination being entered has the route "songsDetail", the
 * outgoing screen slides out toward the left over 400 ms. For any other target it returns null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry

object SongsDetailRouteComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
  override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
    // This checks targetState, the screen being entered, whereas the songs enter transition
    // inspects initialState.
    if (scope.targetState.destination.route == "songsDetail") {
        val animationSpec: TweenSpec<IntOffset> = tween(
            400
        )
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec)
    }
    return null
  }
}
