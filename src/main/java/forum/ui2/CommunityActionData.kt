/*
 * Carries the mode, card type, optional message, optional parent ids and required parent title for
 * one community action.
 */
package forum.ui2

data class CommunityActionData(
	val action: PostMode,
	val type: CommentType,
	val message: ForumPostsAndCommentsUIModel?,
	val parentCommentId: String? = null,
	val parentPostId: String? = null,
	val parentCommunityId: String? = null,
	val parentTitle: String
)
