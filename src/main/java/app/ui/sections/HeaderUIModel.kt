package app.ui.sections

/**
 * Data that is used to represent a single item contained in a header section.
 */
data class HeaderUIModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val detailTitle: String,
    val detailSubtitle: String,
    val data: ArrayList<VeldeViaUiModel>
)
