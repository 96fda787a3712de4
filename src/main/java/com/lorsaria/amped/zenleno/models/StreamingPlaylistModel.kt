/*
 * Plain parcelable data holder for a playlist; each property carries a b_2 key string and defaults
 * to null, so any omitted field stays null.
 */
package com.lorsaria.amped.zenleno.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingPlaylistModel(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("Episodes") val episodes: List<StreamingEpisodeModel>? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("title_card_image") val image: Image? = null
): Parcelable
