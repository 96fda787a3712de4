/*
 * Pairs an optional page number with an optional error message for a failed forum load.
 */
package forum.ui2

data class ForumLoadingError(
	val page: Int?,
	val message: String?
)
