/*
 * Holds one league participant. Each field carries a b_2 annotation with its snake_case key. @Keep
 * stops code shrinking from removing the class. Only id and points are non-null.
 */
package com.lorsaria.amped.leagues.data

import Pa.b_2
import androidx.annotation.Keep

@Keep
data class LeagueParticipant(
    @field:b_2("id") val id: Long,
    @field:b_2("username") val username: String?,
    @field:b_2("avatar_url") val avatarUrl: String?,
    @field:b_2("points") val points: Int,
    @field:b_2("user_rank") val userRank: Int?,
    @field:b_2("last_point_update") val lastPointUpdate: String?,
    @field:b_2("created_at") val createdAt: String?,
    @field:b_2("league_id") val leagueId: Long?,
    @field:b_2("updated_at") val updatedAt: String?
)
