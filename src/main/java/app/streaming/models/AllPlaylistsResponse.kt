/*
 * Response holding a success flag and a nullable list of streaming playlists.
 */
package app.streaming.models

import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.google.gson.annotations.SerializedName

data class AllPlaylistsResponse(
    @SerializedName("success")
    private val success: Boolean,
    @SerializedName("data")
    val data: List<StreamingPlaylistModel>?
)
