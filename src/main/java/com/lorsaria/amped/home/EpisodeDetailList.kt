/*
 * The episodeDetailList destination: the episodes of the playlist handed over by the entry that
 * opened it (navigateToEpisodeDetail), with a view model of their own, kept by this entry; a
 * played episode goes through PlayEpisodeHandler, the list's back button pops the entry.
 */
package com.lorsaria.amped.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.ui2.ZenleNoVideosList
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import qualatec.VideosListViewModel

@Composable
fun EpisodeDetailList(activity: HomeActivity, navController: NavHostController, entry: NavBackStackEntry) {
    val data = remember(entry) { navController.previousBackStackEntry?.savedStateHandle?.get<ZenleNoVideosListData>(EPISODE_DETAIL_DATA_KEY) } ?: return
    val viewModel = viewModel<VideosListViewModel>(factory = viewModelFactory { initializer { VideosListViewModel(data) } })
    viewModel.onBack = { navController.popBackStack() }
    ZenleNoVideosList(viewModel, PaddingValues(), data, PlayEpisodeHandler(activity))
}
