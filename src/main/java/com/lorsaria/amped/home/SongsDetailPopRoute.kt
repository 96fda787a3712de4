/*
 * Chooses an animation from the route of the entry that scope.d() returns: exactly "songsDetail"
 * yields scope.c's leftward slide, and any other route yields null.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsDetailPopRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val toSong = (scope.d() as NavBackStackEntry).destination.route
        val targetSong = "songsDetail"
        // The comparison is exact and case sensitive, and a null route gives null; the tween lasts
        // 400 ms and d0.s_2 is not used here, only d0.r_2.a.
        return if (toSong == targetSong) scope.c(
            AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400), d0.r_2.a
        ) else null
    }
}
