/*
 * Lists the notification kinds, and Gson maps each constant to and from the snake_case string
 * beside it.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class NotificationType {
    @SerializedName("comment") COMMENT,
    @SerializedName("reply") REPLY,
    @SerializedName("post_reaction") POST_REACTION,
    @SerializedName("comment_reaction") COMMENT_REACTION
}
