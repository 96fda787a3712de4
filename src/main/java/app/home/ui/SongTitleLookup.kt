/*
 * Defers a section lookup: each invoke searches the current value of the held UI model state for
 * the input.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import app.ui.sections.SectionsUIModel
import app.ui.sections.VeldeViaUiModel

class SongTitleLookup(
    private val input: String,
    val uiModel: MutableState<SectionsUIModel?>
): Function0<List<VeldeViaUiModel>> {
    override fun invoke(): List<VeldeViaUiModel> {
        var list = findItemSongs(uiModel.value, input)
        return list
    }
}
