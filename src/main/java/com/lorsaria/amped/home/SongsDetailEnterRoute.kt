/*
 * Returns slideIntoContainer's rightward slide, built from a 400 ms tween, only when the route
 * of scope.initialState equals "songsDetail"; otherwise it returns null, just as
 * SongsDetailRoute does.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SongsDetailEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(EnterRoute: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        val songsDetail = "songsDetail"
        val enterSongs =EnterRoute.initialState.destination.route
        return if (enterSongs == songsDetail)
            EnterRoute.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400)
            )
        else
            null
    }
}
