/*
 * Whether the message editor adds a new post or comment, or edits an existing one.
 */
package forum.ui2

enum class PostMode {
	ADD,
	EDIT
}
