/*
 * Response with a success flag and a nullable list of streaming episodes.
 */
package app.streaming.models

import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.google.gson.annotations.SerializedName

data class AllShowsResponse(
    @SerializedName("success")
    private val success: Boolean,
    @SerializedName("data")
    val data: List<StreamingEpisodeModel>?
)
