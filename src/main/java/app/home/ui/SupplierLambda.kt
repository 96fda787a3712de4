/*
 * Produces a value by kind with no argument. It can return a stored section model, trigger login
 * or tuner navigation, collect note taps, read a list from a lazily computed pair, or restore a TV
 * series selection from preferences.
 */
package app.home.ui

import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import app.onboarding.LoginScreenNavigation
import logging.Logger
import app.tuner.NavigateToTunerAction
import qualatec.TvSeriesViewModel
import app.ui.sections.ListSectionUIModel
import com.lorsaria.amped.gamemodels.datamodel.Note
import java.util.ArrayList

class SupplierLambda(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // () -> ListSectionUIModel
                return target as ListSectionUIModel
            }
            1 -> {
                // () -> Unit
                (target as LoginScreenNavigation).invoke()
                return Unit
            }
            2 -> {
                // () -> List<T>
                val songs = (target as LessonGameData).notes!!
                // Every element must be a Note; the result keeps the notes' order, with one tap
                // per note.
                return songs.map { (it as Note).tap }
            }
            3 -> {
                // () -> Unit
                (target as NavigateToTunerAction).invoke()
                return Unit
            }
            // Kind 4 was navigation's own NavDeepLink fragment-arguments lazy, which the library provides.
            else -> {
                val viewModel = target as TvSeriesViewModel
                val uiState = viewModel.uiState.value
                // The preference key is "lastwatchedseries2" followed by the uiState id, so id 7
                // reads the key "lastwatchedseries27". When prefs is null or no value is stored,
                // nothing changes.
                val lastId = uiState.preferences?.getString("lastwatchedseries2" + uiState.keySuffix, null)
                if (lastId != null) {
                    Logger.log("updateLastPlayedSelectedSeries id=$lastId")
                    // Each playlist id is compared as a string, ignoring case, and the first match
                    // becomes the selected series. Null playlists or no match leave the current
                    // selection unchanged.
                    viewModel.playlists?.firstOrNull { it.id.toString().equals(lastId, ignoreCase = true) }?.let {
                        viewModel.selectedSeries.value = it
                    }
                }
                return Unit
            }
        }
    }
}
