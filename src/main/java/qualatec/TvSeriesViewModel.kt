/*
 * Loads the streaming playlists once, when the view model is created, off the main thread, and
 * exposes them both as a plain list and as observable state for the UI. After a successful fetch
 * it restores the selected series from an id stored in the preferences of uiState, falling back to
 * the first playlist. Connection failures are passed on through errors, and every failure is
 * logged and recorded in events.
 */
package qualatec

import app.audio.ui.UploadViewModel
import logging.Logger
import app.network.RetrofitProvider
import app.showapi.ShowApi
import com.lorsaria.amped.zenleno.models.StreamingPlaylistModel
import com.lorsaria.amped.networking.provider.NoConnectivityException
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvSeriesViewModel : UploadViewModel() {

    val api: ShowApi = RetrofitProvider(null).getApiRetrofit().create(ShowApi::class.java)

    var playlists: List<StreamingPlaylistModel>? = null

    val seriesList = mutableStateListOf<StreamingPlaylistModel>()
    val selectedSeries = mutableStateOf<StreamingPlaylistModel?>(null)
    val uiState by lazy { mutableStateOf(SeriesState(0)) }

    /**
     * The outcome of the last failed load (true when it was a connectivity failure); null while
     * none failed.
     */
    val events = mutableStateOf<Pair<Boolean, Throwable>?>(null)

    init {
        loadSeries()
    }

    fun retry() = loadSeries()

    fun loadSeries() {
        // A new request clears the last failure, so the loader shows again while it runs.
        events.value = null
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = runCatching { api.fetchAllShows() }

                result.onSuccess { response ->
                    playlists = response.data
                    response.data?.let {
                        seriesList.clear()
                        seriesList.addAll(it)
                    }

                    // A null preferences object leaves last null, so the loop below picks the
                    // first playlist.
                    val state = uiState.value
                    val last = state.preferences?.getString(
                        "lastwatchedseries2${state.keySuffix}",
                        null
                    )

                    val selected = selectedSeries
                    var restored = false

                    // Select the last watched series, or the first one if none was stored
                    response.data?.forEachIndexed { _, playlist ->
                        when {
                            // Ids compare as text ignoring case, and a later match overwrites an
                            // earlier one; with ids 3 and 7 and a stored "7", series 7 is chosen,
                            // but with a stored "9" nothing matches here.
                            last != null && playlist.id.toString().equals(last, ignoreCase = true) -> {
                                selected.value = playlist
                                restored = true
                            }
                            last == null && !restored -> {
                                selected.value = playlist
                                restored = true
                            }
                        }
                    }

                    // Null data sets the selection to null, and so does an empty list.
                    if (!restored) {
                        selected.value = response.data?.firstOrNull()
                    }
                }

                result.onFailure { e ->
                    Logger.error("get playlists error ${e.message}")
                    if (e is NoConnectivityException) {
                        errors.postValue(Pair(true, e))
                        events.value = Pair(true, e)
                    } else {
                        events.value = Pair(false, e)
                    }
                }
            }
        }
    }
}
