/*
 * Maps a list index to the id of the guide at that position.
 */
package app.gridscreen

import app.ui.sections.GuideUiModel

class GuideItemKeyLookup(val items: List<GuideUiModel>) : Function1<Int, String> {
    override fun invoke(index: Int): String{
       return items[index].id
    }

}
