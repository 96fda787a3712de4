/*
 * Holds the search inputs and results as separate mutable state flows and combines them into two
 * derived streams, one for songs and one for guides. Each stream emits a new SearchModelState
 * whenever any of its source flows changes. The class also provides a string helper that strips
 * accents.
 */
package app.home.search

import androidx.lifecycle.ViewModel
import app.ui.sections.GuideUiModel
import app.ui.sections.SongItemUiModel
import java.text.Normalizer
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

open class SearchViewModel : ViewModel() {
    val searchText = MutableStateFlow("")
    val difficultyLevel = MutableStateFlow(1f..10f)
    val showProgressBar = MutableStateFlow(false)
    val songs = MutableStateFlow<List<SongItemUiModel>>(arrayListOf())
    val guides = MutableStateFlow<List<GuideUiModel>>(emptyList())

    /**
     * Difficulty is not a source here, so song states always keep the default 1 to 10 range.
     */
    val searchSongsState = combine(
        searchText, songs, showProgressBar
    ) { searchText, items, showProgressBar ->
        SearchModelState(searchText = searchText, items = items, showProgressBar = showProgressBar)
    }

    val searchGuidesState = combine(
        searchText, difficultyLevel, guides, showProgressBar
    ) { searchText, difficultyLevel, items, showProgressBar ->
        SearchModelState(searchText, difficultyLevel, items, showProgressBar)
    }

    companion object {
        @JvmStatic
        fun String.removeAccents(): String {
            // \p{M} matches combining marks. After NFD, "é" splits into "e" plus a mark, so
            // removing the marks leaves "e".
            val pattern = Pattern.compile("\\p{M}")
            return Normalizer.normalize(this, Normalizer.Form.NFD).let {
                pattern.matcher(it).replaceAll("")
            }
        }
    }
}
