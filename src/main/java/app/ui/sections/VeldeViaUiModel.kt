/*
 * Value object for one song card: id and texts, an active flag, a star count out of a total, and a
 * favourite flag. Equality covers all eight fields, so an instance that differs from another only
 * in isFavorite or currentStars is not equal to it.
 */
package app.ui.sections

class VeldeViaUiModel(
    val id: String,
    val image: String,
    val artist: String,
    val title: String,
    val isActive: Boolean,
    val currentStars: Int,
    val totalStars: Int,
    val isFavorite: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VeldeViaUiModel

        if (id != other.id) return false
        if (image != other.image) return false
        if (artist != other.artist) return false
        if (title != other.title) return false
        if (isActive != other.isActive) return false
        if (currentStars != other.currentStars) return false
        if (totalStars != other.totalStars) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + artist.hashCode()
        result = 31 * result + title.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + isActive.hashCode()
        // An Int's hash is its own value, so it is added as it is; the running total may overflow
        // and wrap around, which does no harm to hashing.
        result = 31 * result + currentStars
        result = 31 * result + totalStars
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        return "VeldeViaUIModel(" +
            "id=$id, " +
            "image=$image, " +
            "artist=$artist, " +
            "title=$title, " +
            "isActive=$isActive, " +
            "currentStars=$currentStars, " +
            "totalStars=$totalStars, " +
            "isFavorite=$isFavorite" +
            ")"
    }
}
