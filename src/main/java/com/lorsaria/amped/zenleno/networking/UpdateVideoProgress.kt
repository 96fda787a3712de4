/*
 * Parcelable value holding an id with current and episode timestamps as Long; all three fields are
 * required, with no defaults.
 */
package com.lorsaria.amped.zenleno.networking

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateVideoProgress(
        @b_2("id") val id: String,
        @b_2("current_timestamp") val currentTime: Long,
        @b_2("episode_timestamp") val totalEpisodeTime: Long
) : Parcelable
