/*
 * Chooses an animation from the route of the entry that scope.f() returns: exactly "songs" yields
 * scope.a's rightward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsListEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songId = "songs"
        val toSong = (scope.f() as NavBackStackEntry).destination.route
        // The cast throws if scope.f() is not a NavBackStackEntry; the tween lasts 400 ms.
        return if (toSong == songId) scope.a(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400),

            d0.s_2.a
        ) else null
    }
}
