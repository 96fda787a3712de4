/*
 * Chooses an animation from the route of the entry that scope.d() returns: exactly "songs" yields
 * scope.c's leftward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsListPushRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): Any? {
        val fromHome = (scope.d() as NavBackStackEntry).destination.route
        val targetSong = "songs"
        // A null route never equals "songs", so it also yields null; the tween lasts 400 ms.
        return if (fromHome == targetSong) scope.c(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400), d0.r_2.a
        ) else null
    }
}
