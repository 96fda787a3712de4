/*
 * Gives LazyRow a key for each index by returning that chapter's title.
 */
package com.lorsaria.amped.home.guides

import app.ui.sections.GuideUiModel

class GuideItemKeyProvider(
    private val chapters: List<GuideUiModel>
) : (
        @ParameterName(name = "index") Int
) -> Any {
    override fun invoke(p1: Int): Any {
        return chapters[p1].title
    }
}
