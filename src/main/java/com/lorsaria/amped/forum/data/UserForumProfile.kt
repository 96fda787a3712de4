/*
 * Forum author profile. The server's id key maps to profileId, and username, avatar and role may
 * be null.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserForumProfile(
    @SerializedName("id")
    val profileId: String,
    @SerializedName("profile_username")
    val username: String?,
    val xp: Int,
    @SerializedName("avatar_url")
    val photoUrl: String?,
    @SerializedName("community_role")
    val communityRole: CommunityRoleEnum?
)
