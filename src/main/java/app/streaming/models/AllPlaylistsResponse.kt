/*
 * Response holding a success flag and a nullable list of streaming playlists.
 */
package app.streaming.models

import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import Pa.b_2

data class AllPlaylistsResponse(
    @b_2("success")
    private val success: Boolean,
    @b_2("data")
    val data: List<StreamingPlaylistModel>?
)
