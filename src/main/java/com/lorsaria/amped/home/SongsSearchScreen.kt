/*
 * Renders the song search destination through showSongList. Back presses there pop the navigation
 * stack, and a selected song opens through the activity labelled "SongsSearch".
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.home.ui.showSongList
import kotlin.jvm.functions.Function4

class SongsSearchScreen(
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
        // Here the screen's own back action is navigateUp, while the onBack passed in only travels
        // on to SearchSongSelected.
        val searchUp = NavigateUpFunction(navController)
        val onSelected = SearchSongSelected(activity, onBack)
        val vm = activity.communityViewModel
        showSongList(
            stateHolder = stateHolder,
            onBack = searchUp,
            vm = vm,
            onSelected = onSelected,
            composer = composer
        )
    }
}
