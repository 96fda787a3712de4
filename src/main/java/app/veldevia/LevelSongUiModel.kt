/*
 * Holds the display data for one song row: titles, artwork and audio URLs, star progress, and
 * completion and lock flags.
 */
package app.veldevia

data class LevelSongUiModel(
    val id: String,
    val songTitle: String,
    val coverArt: String?,
    val iconArt: String?,
    val imageUrl: String?,
    val genre: String,
    val artist: String,
    val currentStars: Int,
    val maxStars: Int,
    val isCompleted: Boolean,
    val isPremium: Boolean,
    val fullScreenGenreImg: String?,
    val bgImageUrl: String?,
    val audioSnippetUrl: String?,
    val audioSnippetIsLocked: Boolean
) {
    /**
     * isSelected is declared outside the constructor, so it is mutable and is left out of equals,
     * hashCode and copy.
     */
    var isSelected: Boolean = false
}
