package app.ui.sections

/**
 * Data that is used to draw a songs section.
 */
data class SongSectionUIModel(
    override val id: String,
    override val name: String,
    override val format: String,
    override val iconUrl: String?,
    override val data: ArrayList<VeldeViaUiModel>,
    override val detailTitle: String,
    override val detailSubtitle: String
) : GuideSectionUIModel<VeldeViaUiModel>(id, name, format, iconUrl, data, detailTitle, detailSubtitle)
