/*
 * Parcelable description of one streamed episode: ids and names for the asset and its playlist, a
 * text description, an Image thumbnail and StreamingAssets URLs, with every field defaulting to
 * null.
 */
package com.lorsaria.amped.zenleno.models

import Pa.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingEpisodeModel(
    @field:b_2("asset_id")
    val id: String? = null,
    @field:b_2("asset_name")
    val assetName: String? = null,
    @field:b_2("playlist_id")
    val playlistId: String? = null,
    @field:b_2("playlist_name")
    val playlistName: String? = null,
    @field:b_2("name")
    val name: String? = null,
    @field:b_2("thumbnail")
    val image: Image? = null,
    @field:b_2("description")
    val description: String? = null,
    @field:b_2("asset_urls")
    val assetUrls: StreamingAssets? = null
): Parcelable
