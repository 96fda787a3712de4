/*
 * A section of guides whose icon URL is always null and whose detail title is always "Guide"; only
 * id, name, format, subtitle and data come from the caller. The same fixed values go to
 * GuideSectionUIModel and come back from the getters, so equality and hashing vary only with the
 * five stored fields.
 */
package app.ui.sections

class GuideSection(
    private val id: String,
    private val name: String,
    private val format: String,
    private val detailSubtitle: String,
    private val data: List<GuideUiModel>?
) : GuideSectionUIModel<GuideUiModel>(
    id,
    name,
    format,
    null,
    data,
    "Guide",
    detailSubtitle
) {

    override fun getId(): String = id

    override fun getName(): String = name

    override fun getFormat(): String = format

    override fun getIconUrl(): String? = null

    override fun getData(): List<GuideUiModel>? = data

    override fun getDetailTitle(): String = "Guide"

    override fun getDetailSubtitle(): String = detailSubtitle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GuideSection

        if (id != other.id) return false
        if (name != other.name) return false
        if (format != other.format) return false
        if (null != null) return false
        // data may be null on both sides and still match; a null list and an empty list do not
        // match.
        if (data != other.data) return false
        if (detailSubtitle != other.detailSubtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + format.hashCode()
        // iconUrl is always null
        result = 31 * result + 0
        result = 31 * result + (data?.hashCode() ?: 0)
        // Every instance adds the same "Guide" term, so it shifts all hashes alike and never tells
        // two sections apart; the field order still follows the superclass constructor's.
        result = 31 * result + "Guide".hashCode()
        result = 31 * result + detailSubtitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "GuideSectionUIModel(" +
            "id=$id, " +
            "name=$name, " +
            "format=$format, " +
            "iconUrl=null, " +
            "data=$data, " +
            "detailTitle=Guide, " +
            "detailSubtitle=$detailSubtitle" +
            ")"
    }
}
