/*
 * A forum post or comment as the server sends it, which can turn itself into the UI model; the
 * username decides whether the entry is marked as the user's own.
 */
package forum.ui2

interface CommentModel {
	fun toUIModel(username: String?): ForumPostsAndCommentsUIModel
}
