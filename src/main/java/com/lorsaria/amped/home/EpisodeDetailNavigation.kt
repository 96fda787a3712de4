/*
 * Opens the episode list of a playlist (route episodeDetailList). The videos-list data travels in
 * the saved state of the entry that opens it, under EPISODE_DETAIL_DATA_KEY; the destination reads
 * it from the previous back-stack entry.
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData

const val EPISODE_DETAIL_DATA_KEY = "zenleno_videos_list_data"

fun navigateToEpisodeDetail(navController: NavHostController, data: ZenleNoVideosListData) {
    navController.currentBackStackEntry?.savedStateHandle?.set(EPISODE_DETAIL_DATA_KEY, data)
    navController.navigate(NavigationRoute.EpisodeDetailList.INSTANCE.name)
}

fun NavHostController.navigateEpisodeDetail(data: ZenleNoVideosListData) = navigateToEpisodeDetail(this, data)
