/*
 * Holds a forum post read from JSON, with snake_case keys mapped through SerializedName, and turns
 * it into the shared post-and-comment UI model as a POST entry.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import forum.ui2.CommentModel
import forum.ui2.CommentType
import forum.ui2.ForumPostsAndCommentsUIModel

@Keep
data class Post(
    val id: String,
    var community: Community? = null,
    val title: String,
    val text: String,
    val uploads: List<UploadImageData>? = null,
    val platform: String? = null,
    val profile: UserForumProfile,
    @SerializedName("comment_count")
    val commentCount: Int,
    @SerializedName("last_commented_at")
    val lastCommentedAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val reactions: List<MessageReaction> = ArrayList()
) : CommentModel {
    override fun toUIModel(username: String?): ForumPostsAndCommentsUIModel {
        // Requires community to be set: a null community throws at the non-null assertions. The
        // shown time falls back from last comment, to last update, to creation.
        return ForumPostsAndCommentsUIModel(
            id,
            username?.let {
                // The ownership flag is true only when a username is given and it equals the
                // author's; a null username gives false.
                profile.username == it
            } ?: false,
            false,
            false,
            CommentType.POST,
            community!!,
            community!!.id,
            commentCount,
            lastCommentedAt ?: updatedAt ?: createdAt,
            title,
            text,
            uploads,
            profile,
            reactions,
            null
        )
    }
}
