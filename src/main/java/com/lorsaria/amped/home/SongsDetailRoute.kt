/*
 * Chooses an animation from the route of the entry that scope.f() returns: exactly "songsDetail"
 * yields scope.a's rightward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsDetailRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val fromSong = (scope.f() as NavBackStackEntry).destination.route
        val targetSong = "songsDetail"
        // A null route never equals the constant, so it also yields null; tween(400) makes the
        // animation run for 400 ms.
        return if (fromSong == targetSong) scope.a(
            AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400), d0.s_2.a
        ) else null
    }
}
