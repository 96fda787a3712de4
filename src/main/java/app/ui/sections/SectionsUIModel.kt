package app.ui.sections

/**
 * The sections to draw, each held as a [GuideSectionUIModel].
 */
data class SectionsUIModel(val sections: List<GuideSectionUIModel<*>>)
