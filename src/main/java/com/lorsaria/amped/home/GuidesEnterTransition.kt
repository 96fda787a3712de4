/*
 * Enter transition chooser: when the targetState's route is "guides" it returns slideOutOfContainer (leftward)
 * with a 400 ms tween, otherwise null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object GuidesEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (scope.targetState.destination.route) {
            "guides" -> {
                scope.slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        tween(400)
                    )
            }

            else -> null
        }
    }
}
