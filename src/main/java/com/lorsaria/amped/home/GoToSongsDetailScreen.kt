/*
 * Renders the songs home destination. It starts a one-off HomeSongsTrackingCoroutine, then passes
 * homeContent the community view model, the shared state holder, a click handler that opens songs,
 * and navController's goToSongsDetail so items can navigate onward.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.home.ui.homeContent
import kotlinx.coroutines.CoroutineScope

class GoToSongsDetailScreen(
    private val onBack: () -> Unit,
    private val activity: HomeActivity,
    private val navController: androidx.navigation.NavController,
    private val stateHolder: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The constant key true means the effect is not restarted on recomposition while this
        // destination stays composed.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(true, HomeSongsTrackingCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        val goToSongsDetail: (String, String, String) -> Unit = navController::goToSongsDetail
        val vm = activity.communityViewModel
        val onSelected = VeldeViaClickHandler(activity, onBack)
        homeContent(vm, stateHolder, onSelected, goToSongsDetail)
    }
}
