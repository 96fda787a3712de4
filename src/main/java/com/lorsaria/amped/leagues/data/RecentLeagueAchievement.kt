/*
 * Holds one recent league achievement; only id is required, and awardedAt stays an unparsed
 * string.
 */
package com.lorsaria.amped.leagues.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class RecentLeagueAchievement(
    @b_2("id") val id: Long,
    @b_2("achievement_name") val achievementName: String?,
    @b_2("achievement_description") val achievementDescription: String?,
    @b_2("awarded_at") val awardedAt: String?
)
