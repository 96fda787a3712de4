/*
 * One row of the song list: id, image url, artist, the full title (title plus description), an
 * active flag, earned and maximum stars, and the favourite flag.
 */
package app.ui.sections

data class SongItemUiModel(
    val id: String,
    val imageUrl: String,
    val artist: String,
    val fullTitle: String,
    val isActive: Boolean,
    val currentStars: Int,
    val maxStars: Int,
    val isFavorite: Boolean,
)
