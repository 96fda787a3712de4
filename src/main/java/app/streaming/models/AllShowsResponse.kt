/*
 * Response with a success flag and a nullable list of streaming episodes.
 */
package app.streaming.models

import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import Pa.b_2

data class AllShowsResponse(
    @b_2("success")
    private val success: Boolean,
    @b_2("data")
    val data: List<StreamingEpisodeModel>?
)
