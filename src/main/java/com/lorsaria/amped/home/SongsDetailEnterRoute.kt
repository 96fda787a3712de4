/*
 * Returns scope.a's rightward slide, built from a 400 ms tween and d0.s_2.a, only when the route
 * of the entry from scope.f() equals "songsDetail"; otherwise it returns null, just as
 * SongsDetailRoute does.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1

object SongsDetailEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(EnterRoute: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songsDetail = "songsDetail"
        // The cast throws if scope.f() returns anything but a NavBackStackEntry.
        val enterSongs =(EnterRoute.f() as NavBackStackEntry).destination.route
        return if (enterSongs == songsDetail)
            EnterRoute.a(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400),
                d0.s_2.a
            )
        else
            null
    }
}
