/*
 * Chooses an animation from the route of scope.targetState: exactly "songsDetail"
 * yields slideOutOfContainer's leftward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsDetailPopRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val toSong = scope.targetState.destination.route
        val targetSong = "songsDetail"
        // The comparison is exact and case sensitive, and a null route gives null; the tween lasts
        // 400 ms.
        return if (toSong == targetSong) scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        ) else null
    }
}
