/*
 * Chooses an animation from the route of scope.targetState: exactly "songs" yields
 * slideOutOfContainer's leftward slide, and any other route yields null, just as SongsListPushRoute does.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsListPopRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope : AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songId = "songs"
        val fromSong = scope.targetState.destination.route
        // A null route never equals "songs", so it also yields null.
        return if (fromSong == songId) scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        ) else null
    }
}
