/*
 * Opens the song list of a section (songsDetail) or of a bundle (songsBundleDetail). The
 * destinations keep their plain route names; the id, the detail title and the detail subtitle
 * travel in the entry's arguments, where the destinations read "id".
 */
package com.lorsaria.amped.home

import androidx.core.os.bundleOf
import androidx.navigation.NavController

private fun NavController.navigateToSongs(route: NavigationRoute, id: String, title: String, subtitle: String) {
    val destination = graph.findNode(route.name) ?: return
    navigate(destination.id, bundleOf("id" to id, "title" to title, "subtitle" to subtitle))
}

fun NavController.goToSongsDetail(id: String, title: String, subtitle: String) =
    navigateToSongs(NavigationRoute.SongsDetail.INSTANCE, id, title, subtitle)

fun NavController.navigateToSongsBundleDetail(id: String, title: String, subtitle: String) =
    navigateToSongs(NavigationRoute.SongsBundleDetail.INSTANCE, id, title, subtitle)
