package app.ui.sections

/**
 * Data that is used to draw a songs section.
 */
data class SongSectionUIModel(
    private val id: String,
    private val name: String,
    private val format: String,
    private val iconUrl: String?,
    private val data: ArrayList<VeldeViaUiModel>,
    private val detailTitle: String,
    private val detailSubtitle: String
) : GuideSectionUIModel<VeldeViaUiModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
