/*
 * Value object for one guide entry: id, title, optional subtitle, active flag, image and an
 * optional difficulty level. equals and hashCode both cover all six fields, and a null subtitle or
 * difficulty hashes as 0.
 */
package app.ui.sections

class GuideUiModel(
    val id: String,
    val title: String,
    val subtitle: String?,
    val isActive: Boolean,
    val image: String,
    val difficultyLevel: Int?,
    /** Shown as a badge at the bottom of the card when set. */
    val number: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GuideUiModel

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isActive != other.isActive) return false
        if (image != other.image) return false
        // difficultyLevel is a nullable Int compared by value; null equals only null.
        if (difficultyLevel != other.difficultyLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + isActive.hashCode()
        result = 31 * result + image.hashCode()
        // A level of 0 and no level both add 0 here, so they collide in the hash, but equals still
        // tells them apart.
        result = 31 * result + (difficultyLevel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GuideUIModel(" +
            "id=$id, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "isActive=$isActive, " +
            "image=$image, " +
            "difficultyLevel=$difficultyLevel" +
            ")"
    }
}
