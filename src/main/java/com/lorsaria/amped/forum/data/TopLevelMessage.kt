/*
 * Holds a forum comment or reply as the server sends it and maps it, with its nested replies, to
 * the forum UI model. Edits return copies and never change this instance, so callers must store
 * the result.
 */
package com.lorsaria.amped.forum.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import forum.ui2.CommentModel
import forum.ui2.CommentType
import forum.ui2.ForumPostsAndCommentsUIModel
import uimapping.toUiModels

@Keep
data class TopLevelMessage(
    val id: String,
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("parent_id")
    val parentId: String?,
    val text: String,
    val uploads: List<UploadImageData>? = null,
    val profile: UserForumProfile,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val reactions: MutableList<MessageReaction> = arrayListOf(),
    val replies: MutableList<TopLevelMessage>? = arrayListOf()
) : CommentModel {

    fun isReply(): Boolean {
        return parentId != null
    }

    /**
     * Replies (non-null parentId) point replyTo at their parent, and comments point it at postId.
     * The edit time replaces createdAt when present. Ownership needs a non-null username equal to
     * the author's.
     */
    override fun toUIModel(username: String?): ForumPostsAndCommentsUIModel {
        return ForumPostsAndCommentsUIModel(
            id = id,
            isOwner = username != null && profile.username == username,
            false,
            false,
            cardType = if (parentId == null) CommentType.COMMENT else CommentType.REPLY,
            null,
            parentId = if (parentId == null) postId else parentId,
            null,
            lastUpdatedAt = if (updatedAt == null) createdAt else updatedAt,
            null,
            text = text,
            uploads = uploads,
            profile = profile,
            reactions = reactions,
            replies = replies?.let { toUiModels(username, it).toMutableList() }
        )
    }

    /**
     * Copies only the editable fields from comment; id, author, reactions and replies stay as they
     * are.
     */
    fun update(comment: TopLevelMessage): TopLevelMessage {
        return copy(text = comment.text, uploads = comment.uploads, updatedAt = comment.updatedAt)
    }

    /**
     * Builds a new list either way. Removal drops only the first equal element, and adding does
     * not check for duplicates.
     */
    fun updateReactions(isAdded: Boolean, reaction: MessageReaction): TopLevelMessage {
        return copy(
            reactions = if (isAdded) {
                (reactions + reaction).toMutableList()
            } else (reactions - reaction).toMutableList()
        )
    }

    /**
     * Searches only the direct replies, by id. A null replies list stays null.
     */
    fun updateReply(comment: TopLevelMessage): TopLevelMessage {
        return copy(replies = replies?.map { reply ->
            if (reply.id == comment.id) reply.update(comment) else reply
        }?.toMutableList())
    }
}
