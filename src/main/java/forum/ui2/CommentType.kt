/*
 * The kind of card a forum entry is shown as: a post, a comment on it, or a reply to a comment.
 */
package forum.ui2

enum class CommentType {
	POST,
	COMMENT,
	REPLY
}
