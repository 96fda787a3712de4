/*
 * Holds one recent league achievement; only id is required, and awardedAt stays an unparsed
 * string.
 */
package com.lorsaria.amped.leagues.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RecentLeagueAchievement(
    @SerializedName("id") val id: Long,
    @SerializedName("achievement_name") val achievementName: String?,
    @SerializedName("achievement_description") val achievementDescription: String?,
    @SerializedName("awarded_at") val awardedAt: String?
)
