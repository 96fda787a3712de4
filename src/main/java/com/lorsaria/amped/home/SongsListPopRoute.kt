/*
 * Chooses an animation from the route of the entry that scope.d() returns: exactly "songs" yields
 * scope.c's leftward slide, and any other route yields null, just as SongsListPushRoute does.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsListPopRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope : AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songId = "songs"
        val fromSong = (scope.d() as NavBackStackEntry).destination.route
        // A null route never equals "songs", so it also yields null.
        return if (fromSong == songId) scope.c(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400),
            d0.r_2.a
        ) else null
    }
}
