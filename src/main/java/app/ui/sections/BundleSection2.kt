/*
 * Holds one section of bundles for the guide screen. Every constructor value goes up to
 * GuideSectionUIModel, and the class also keeps its own references, which the getters, equals,
 * hashCode and toString read. Equality is by value over all seven fields, the bundle list
 * included. hashCode mixes the same fields in the same order with the 31 multiplier and counts
 * nulls as 0, which keeps it consistent with equals.
 */
package app.ui.sections

class BundleSection2(
    private val sectionId: String,
    private val sectionName: String,
    private val format: String,
    private val iconUrl: String?,
    private val data: ArrayList<BundleUiModel>?,
    private val detailTitle: String,
    private val detailSubtitle: String
) : GuideSectionUIModel<BundleUiModel>(
    sectionId,
    sectionName,
    format,
    iconUrl,
    data,
    detailTitle,
    detailSubtitle
){

    override fun getId(): String = sectionId

    override fun getName(): String = sectionName

    override fun getFormat(): String = format

    override fun getIconUrl(): String? = iconUrl

    override fun getData(): List<BundleUiModel>? = data

    override fun getDetailTitle(): String = detailTitle

    override fun getDetailSubtitle(): String = detailSubtitle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
    
        // Comparing javaClass instead of using an is-check means a subclass instance never equals
        // this one, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BundleSection2

        if (sectionId != other.sectionId) return false
        if (sectionName != other.sectionName) return false
        if (format != other.format) return false
        if (iconUrl != other.iconUrl) return false
        // The lists are compared with their own equals, item by item through BundleUiModel.equals;
        // two null lists count as equal, and null never equals an empty list.
        if (data != other.data) return false
        if (detailTitle != other.detailTitle) return false
        if (detailSubtitle != other.detailSubtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + sectionName.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + detailTitle.hashCode()
        result = 31 * result + detailSubtitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "BundleSectionUIModel(" +
            "id=$sectionId, " +
            "name=$sectionName, " +
            "format=$format, " +
            "iconUrl=$iconUrl, " +
            "data=$data, " +
            "detailTitle=$detailTitle, " +
            "detailSubtitle=$detailSubtitle" +
            ")"
    }
}
