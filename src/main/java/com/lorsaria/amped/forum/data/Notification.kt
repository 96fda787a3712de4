/*
 * Describes one notification that another profile caused about a post or comment, mapped from
 * snake_case JSON keys.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(
    val id: String,
    @SerializedName("notification_type")
    val notificationType: NotificationType,
    val sender: UserForumProfile,
    @SerializedName("post_id")
    val postId: String?,
    @SerializedName("comment_id")
    val commentId: String? = null,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("is_read")
    val isRead: Boolean = false,
    val text: String
)
