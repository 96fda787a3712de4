/*
 * Header section of the guide: hands every field unchanged to the generic section base, with
 * header items as its data type.
 */
package app.ui.sections

data class HeaderSectionUIModel(
    override val id: String,
    override val name: String,
    override val format: String,
    override val iconUrl: String?,
    override val data: ArrayList<HeaderUIModel>?,
    override val detailTitle: String,
    override val detailSubtitle: String
) : GuideSectionUIModel<HeaderUIModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
