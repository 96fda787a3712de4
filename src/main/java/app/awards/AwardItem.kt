/*
 * One award card: the achievement (or completed course) id, its full image URL, the id of the
 * course it belongs to, and the local trophy drawable drawn behind the image.
 */
package app.awards

data class AwardItem(
    val id: String,
    val imageUrl: String,
    val courseId: String?,
    val placeholderRes: Int?
)
