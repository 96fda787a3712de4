/*
 * Plain parcelable data holder for a playlist; each property carries a b_2 key string and defaults
 * to null, so any omitted field stays null.
 */
package com.lorsaria.amped.zenleno.models

import Pa.b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamingPlaylistModel(
        @b_2("id") val id: String? = null,
        @b_2("name") val name: String? = null,
        @b_2("Episodes") val episodes: List<StreamingEpisodeModel>? = null,
        @b_2("description") val description: String? = null,
        @b_2("title_card_image") val image: Image? = null
): Parcelable
