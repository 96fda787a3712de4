/*
 * Holds one league participant. Each field carries a b_2 annotation with its snake_case key. @Keep
 * stops code shrinking from removing the class. Only id and points are non-null.
 */
package com.lorsaria.amped.leagues.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LeagueParticipant(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("avatar_url") val avatarUrl: String?,
    @field:SerializedName("points") val points: Int,
    @field:SerializedName("user_rank") val userRank: Int?,
    @field:SerializedName("last_point_update") val lastPointUpdate: String?,
    @field:SerializedName("created_at") val createdAt: String?,
    @field:SerializedName("league_id") val leagueId: Long?,
    @field:SerializedName("updated_at") val updatedAt: String?
)
