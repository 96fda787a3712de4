/*
 * Holds one song's selector fields; stars, premium and lock flags stay mutable.
 */
package app.selector

data class SongSelectorData(
    val id: String, val title: String, val imageUrl: String, val artist: String, var currentStars: Int, val totalStars: Int,
    var isPremium: Boolean, var isSongLocked: Boolean, val newSongClicked: () -> Unit
)
