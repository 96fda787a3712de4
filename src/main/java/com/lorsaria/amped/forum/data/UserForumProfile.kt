/*
 * Forum author profile. The server's id key maps to profileId, and username, avatar and role may
 * be null.
 */
package com.lorsaria.amped.forum.data

import Pa.SerialName
import androidx.annotation.Keep

@Keep
data class UserForumProfile(
    @SerialName("id")
    val profileId: String,
    @SerialName("profile_username")
    val username: String?,
    val xp: Int,
    @SerialName("avatar_url")
    val photoUrl: String?,
    @SerialName("community_role")
    val communityRole: CommunityRoleEnum?
)
