/*
 * Chooses an animation from the route of scope.initialState: exactly "songs" yields
 * slideIntoContainer's rightward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsListEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songId = "songs"
        val toSong = scope.initialState.destination.route
        // The tween lasts 400 ms.
        return if (toSong == songId) scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400)
        ) else null
    }
}
