package app.ui.sections

/**
 * Data that is used to present a single listed item.
 */
data class ListedItemUIModel(
    val name: String,
    val detailTitle: String,
    val detailSubtitle: String,
    val data: ArrayList<VeldeViaUiModel>
)
