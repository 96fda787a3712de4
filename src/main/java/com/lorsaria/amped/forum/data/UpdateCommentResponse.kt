/*
 * Server reply to a comment edit: the updated comment, its author's profile and a success flag.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class UpdateCommentResponse(
    val comment: TopLevelMessage,
    val profile: UserForumProfile,
    val success: Boolean
)
