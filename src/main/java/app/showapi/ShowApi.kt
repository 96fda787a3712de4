/*
 * Declares two suspend calls with relative paths: one fills the playlist id into the path and may
 * return null, the other lists all playlists.
 */
package app.showapi

import retrofit2.http.GET
import retrofit2.http.Path
import app.streaming.models.AllPlaylistsResponse
import app.streaming.models.AllShowsResponse

interface ShowApi {
    @GET(value = "v1/gibson_tv_service/all-shows/{playlist}")
    suspend fun fetchShowsByPlaylist(@Path(value = "playlist") playlistId: String): AllShowsResponse?

    @GET(value = "v1/gibson_tv_service/all-shows")
    suspend fun fetchAllShows(): AllPlaylistsResponse
}
