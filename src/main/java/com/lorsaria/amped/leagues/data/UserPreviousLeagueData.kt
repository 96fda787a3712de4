/*
 * Holds the user's previous league result, with every field required and non-nullable.
 */
package com.lorsaria.amped.leagues.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class UserPreviousLeagueData(
    @b_2("level") val level: String,
    @b_2("rank") val rank: Int,
    @b_2("id") val id: Long,
    @b_2("xp") val xp: Int
)
