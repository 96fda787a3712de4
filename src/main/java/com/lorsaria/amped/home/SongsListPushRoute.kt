/*
 * Chooses an animation from the route of scope.targetState: exactly "songs" yields
 * slideOutOfContainer's leftward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsListPushRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? {
        val fromHome = scope.targetState.destination.route
        val targetSong = "songs"
        // A null route never equals "songs", so it also yields null; the tween lasts 400 ms.
        return if (fromHome == targetSong) scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        ) else null
    }
}
