/*
 * Maps server posts and comments to UI models, in order, for the given username.
 */
package uimapping

import forum.ui2.CommentModel
import forum.ui2.ForumPostsAndCommentsUIModel

fun toUiModels(username: String?, comments: List<CommentModel>): List<ForumPostsAndCommentsUIModel> {
	return comments.map { it.toUIModel(username) }
}
