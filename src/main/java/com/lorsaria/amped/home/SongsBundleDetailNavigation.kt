/*
 * Opens the songs bundle (playlist) detail of home for a playlist id, written from its caller
 * (DeepLinkNavigator): the route songsBundleDetail/{id}, with the playlist's title and subtitle
 * as the screen's own title (screenTitle, screenSubtitle).
 */
package com.lorsaria.amped.home

import androidx.navigation.NavHostController

fun NavHostController.navigateToSongsBundleDetail(id: String, title: String, subtitle: String) {
    navigate(NavigationRoute.SongsBundleDetail.INSTANCE.name + "/" + id)
    currentBackStackEntry?.savedStateHandle?.apply {
        set("screenTitle", title)
        set("screenSubtitle", subtitle)
    }
}
