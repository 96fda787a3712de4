/*
 * Parcelable description of one streamed episode: ids and names for the asset and its playlist, a
 * text description, an Image thumbnail and StreamingAssets URLs, with every field defaulting to
 * null.
 */
package com.lorsaria.amped.zenleno.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingEpisodeModel(
    @field:SerializedName("asset_id")
    val id: String? = null,
    @field:SerializedName("asset_name")
    val assetName: String? = null,
    @field:SerializedName("playlist_id")
    val playlistId: String? = null,
    @field:SerializedName("playlist_name")
    val playlistName: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("thumbnail")
    val image: Image? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("asset_urls")
    val assetUrls: StreamingAssets? = null
): Parcelable
