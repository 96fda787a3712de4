package app.ui.sections

/**
 * Data that is used to draw listed sections.
 */
data class ListSectionUIModel(
    override val id: String,
    override val name: String,
    override val format: String,
    override val iconUrl: String?,
    override val data: ArrayList<ListedItemUIModel>?,
    override val detailTitle: String,
    override val detailSubtitle: String
) : GuideSectionUIModel<ListedItemUIModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
