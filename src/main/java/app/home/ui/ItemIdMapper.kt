/*
 * Maps a list index to that bundle's id, and an out-of-range index throws.
 */
package app.home.ui

import app.ui.sections.BundleUiModel

class ItemIdMapper(  private val items: List<BundleUiModel>) : (Int) -> String {
    override fun invoke(index: Int): String {
        return items[index].id
    }
}
