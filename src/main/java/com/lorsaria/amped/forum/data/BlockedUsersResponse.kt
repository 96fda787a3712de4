/*
 * Wraps the blocked users' forum profiles together with a success flag.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class BlockedUsersResponse(
    val profiles: List<UserForumProfile>,
    val success: Boolean
)
