/*
 * Value object for one bundle in a section: its id, name, optional image, detail texts and the
 * list of songs it holds. equals, hashCode and toString are written by hand over all six fields,
 * so two bundles with the same values, song lists included, behave as equal in lists and hash
 * sets.
 */
package app.ui.sections

class BundleUiModel (
    val id: String,
    val name: String,
    val imageUrl: String?,
    val detailTitle: String,
    val detailSubtitle: String,
    val data: ArrayList<VeldeViaUiModel>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BundleUiModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (detailTitle != other.detailTitle) return false
        if (detailSubtitle != other.detailSubtitle) return false
        // Song lists match only when they have the same size and equal VeldeViaUiModel items in
        // the same order.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + detailTitle.hashCode()
        result = 31 * result + detailSubtitle.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "BundleUIModel(" +
            "id=$id, " +
            "name=$name, " +
            "imageUrl=$imageUrl, " +
            "detailTitle=$detailTitle, " +
            "detailSubtitle=$detailSubtitle, " +
            "data=$data" +
            ")"
    }
}
