/*
 * Renders the bundle detail destination. It reads the "id" argument and logs it, then hands
 * ChapterScreen the shared state holder, the activity's community view model, that id and a
 * selection handler that opens the chosen song labelled "SongsBundleDetail".
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.home.ui.ChapterScreen
import logging.Logger
import com.lorsaria.amped.models.VeldeVia
import kotlin.jvm.functions.Function4

class SongsBundleDetailScreen(
    private val onBack: () -> Unit,
    private val activity: HomeActivity,
    private val navController: androidx.navigation.NavController,
    private val stateHolder: k0.q0_2
) : Function4<AnimatedContentScope, NavBackStackEntry,  Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The id comes from navController's current entry, not from the backStackEntry parameter;
        // a missing argument bundle or key becomes an empty string.
        val id = navController.currentBackStackEntry?.arguments?.getString("id").orEmpty()
        Logger.log("call songs detail bundle view $id")
        val onSelected: (VeldeVia) -> Unit = SongSelectedFromBundle(activity, onBack)
        val vm = activity.communityViewModel
        ChapterScreen(stateHolder = stateHolder, onSelected = onSelected, id  = id, vm = vm, composer = composer)
    }
}
