/*
 * Header section of the guide: hands every field unchanged to the generic section base, with
 * header items as its data type.
 */
package app.ui.sections

data class HeaderSectionUIModel(
    private val id: String,
    private val name: String,
    private val format: String,
    private val iconUrl: String?,
    private val data: ArrayList<HeaderUIModel>?,
    private val detailTitle: String,
    private val detailSubtitle: String
) : GuideSectionUIModel<HeaderUIModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
