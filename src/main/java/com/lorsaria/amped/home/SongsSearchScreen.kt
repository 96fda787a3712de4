/*
 * Renders the song search destination through showSongList. Back presses there pop the navigation
 * stack, and a selected song opens through the activity labelled "SongsSearch".
 */
package com.lorsaria.amped.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.home.ui.showSongList

class SongsSearchScreen(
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
        // Here the screen's own back action is navigateUp, while the onBack passed in only travels
        // on to SearchSongSelected.
        val searchUp = NavigateUpFunction(navController)
        val onSelected = SearchSongSelected(activity, onBack)
        val vm = activity.communityViewModel
        showSongList(
            stateHolder,
            searchUp,
            onSelected,
            vm
        )
    }
}
