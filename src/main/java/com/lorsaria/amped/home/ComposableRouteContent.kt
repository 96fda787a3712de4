/*
 * Route body for a composable destination: it first calls E0.T_2.d with a new
 * HomeEpisodesTrackingCoroutine, then renders HomeContent with the navigation controller.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.ui2.HomeContent
import kotlinx.coroutines.CoroutineScope

class ComposableRouteContent(
    private val navController: PaddingValues,
    private val viewModel: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(true, HomeEpisodesTrackingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        // HomeContent gets a null viewModel; episode taps reach the route's view model through
        // ZenleNoVideoSelectHandler.
        HomeContent(
            paddingValues = navController,
            handler = ZenleNoVideoSelectHandler(viewModel)
        )
    }
}
