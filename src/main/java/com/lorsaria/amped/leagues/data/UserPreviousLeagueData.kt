/*
 * Holds the user's previous league result, with every field required and non-nullable.
 */
package com.lorsaria.amped.leagues.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserPreviousLeagueData(
    @SerializedName("level") val level: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("id") val id: Long,
    @SerializedName("xp") val xp: Int
)
