/*
 * Renders the bundle detail destination. It reads the "id" argument and logs it, then hands
 * ChapterScreen the shared state holder, the activity's community view model, that id and a
 * selection handler that opens the chosen song labelled "SongsBundleDetail".
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.home.ui.HomeScreenLambda
import logging.Logger

class SongsBundleDetailScreen(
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
        // The id comes from the backStackEntry parameter;
        // a missing argument bundle or key becomes an empty string.
        val id = backStackEntry.arguments?.getString("id").orEmpty()
        Logger.log("call songs detail bundle view $id")
        val onSelected = SongSelectedFromBundle(activity, onBack)
        val vm = activity.communityViewModel
        HomeScreenLambda(stateHolder, onSelected, id, vm, 0)()
    }
}
