/*
 * Chooses an animation from the route of scope.initialState: exactly "songsDetail"
 * yields slideIntoContainer's rightward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsDetailRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val fromSong = scope.initialState.destination.route
        val targetSong = "songsDetail"
        // A null route never equals the constant, so it also yields null; tween(400) makes the
        // animation run for 400 ms.
        return if (fromSong == targetSong) scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400)
        ) else null
    }
}
