/*
 * Holds one post or comment for display, with nested replies. Edits and reaction changes never
 * mutate it; each returns an updated copy.
 */
package forum.ui2

import com.lorsaria.amped.forum.data.Community
import com.lorsaria.amped.forum.data.MessageReaction
import com.lorsaria.amped.forum.data.TopLevelMessage
import com.lorsaria.amped.forum.data.UploadImageData
import com.lorsaria.amped.forum.data.UserForumProfile

/** The name the post lists' plain item (forum.ui.ForumPostItem) gives a post of the feed. */
typealias ForumPost = ForumPostsAndCommentsUIModel

data class ForumPostsAndCommentsUIModel(
	val id: String,
	val isOwner: Boolean,
	val isHiddenLocally: Boolean,
	val isUserBlockedLocally: Boolean,
	val cardType: CommentType,
	val community: Community?,
	val parentId: String?,
	val commentCount: Int?,
	val lastUpdatedAt: String,
	val title: String?,
	val text: String,
	val uploads: List<UploadImageData>?,
	val profile: UserForumProfile,
	val reactions: List<MessageReaction>,
	val replies: List<ForumPostsAndCommentsUIModel>?
) {

	/**
	 * Takes the text and uploads from the message. The timestamp falls back to createdAt when
	 * updatedAt is null. Every other field is kept.
	 */
	fun withMessage(message: TopLevelMessage): ForumPostsAndCommentsUIModel {
		return this.copy(
			text = message.text,
			lastUpdatedAt = message.updatedAt ?: message.createdAt,
			uploads = message.uploads
		)
	}

	/** Adds the reaction, or removes every reaction by the same profile. */
	fun withReaction(add: Boolean, reaction: MessageReaction): ForumPostsAndCommentsUIModel {
		val nextReactions = if (add) {
			(reactions + reaction).toMutableList()
		} else {
			// For example, with reactions from profiles A, B and A, removing any reaction from A
			// leaves only B's, whatever the removed reaction's other fields.
			reactions.filterNot { it.profileId == reaction.profileId }.toMutableList()
		}
		// Only the reaction list changes; replies and all other fields carry over unchanged
		// through copy.
		return this.copy(reactions = nextReactions)
	}
}
