/*
 * Renders the songs home destination. It starts a one-off SongsListLaunchedEffect, then passes
 * HomeContent the community view model, the shared state holder, a click handler that opens songs,
 * and navController's goToSongsDetail so items can navigate onward.
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.home.ui.HomeContent
import kotlin.jvm.functions.Function4

class GoToSongsDetailScreen(
    private val onBack: () -> Unit,
    private val activity: HomeActivity,
    private val navController: androidx.navigation.NavController,
    private val stateHolder: k0.q0_2
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        // The constant key true means the effect is not restarted on recomposition while this
        // destination stays composed.
        LaunchedEffect(true, SongsListLaunchedEffect(), composer)
        val goToSongsDetail: (String, String, String) -> Unit = navController::goToSongsDetail
        val vm = activity.communityViewModel
        val onSelected = VeldeViaClickHandler(activity, onBack)
        HomeContent(vm, stateHolder, onSelected, goToSongsDetail, composer = composer)
    }
}
