/*
 * Exit transition chooser: when the initialState's route is "guides" it returns slideIntoContainer (rightward)
 * with a 400 ms tween, otherwise null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object GuidesExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (scope.initialState.destination.route) {
            "guides" -> {
                scope.slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Right,
                        tween(400)
                    )
            }

            else -> null
        }
    }
}
