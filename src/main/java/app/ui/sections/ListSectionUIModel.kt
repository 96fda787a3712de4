package app.ui.sections

/**
 * Data that is used to draw listed sections.
 */
data class ListSectionUIModel(
    private val id: String,
    private val name: String,
    private val format: String,
    private val iconUrl: String?,
    private val data: ArrayList<ListedItemUIModel>?,
    private val detailTitle: String,
    private val detailSubtitle: String
) : GuideSectionUIModel<ListedItemUIModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
