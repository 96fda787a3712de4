/*
 * Declares two suspend calls with relative paths: one fills the playlist id into the path and may
 * return null, the other lists all playlists.
 */
package app.showapi

import Bg.f_2
import Bg.s_2
import app.streaming.models.AllPlaylistsResponse
import app.streaming.models.AllShowsResponse

interface ShowApi {
    @f_2(value = "v1/gibson_tv_service/all-shows/{playlist}")
    suspend fun fetchShowsByPlaylist(@s_2(value = "playlist") playlistId: String): AllShowsResponse?

    @f_2(value = "v1/gibson_tv_service/all-shows")
    suspend fun fetchAllShows(): AllPlaylistsResponse
}
