/*
 * Fetches the episodes of the playlist named by listData once, when the view model is created, and
 * copies them into the observable videos list on success. The request runs in viewModelScope
 * without switching dispatcher.
 */
package qualatec

import app.audio.ui.UploadViewModel
import app.network.RetrofitProvider
import app.showapi.ShowApi
import com.google.gson.Gson
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.zenleno.models.StreamingEpisodeModel
import com.lorsaria.amped.navigation.data.ZenleNoVideosListData
import com.lorsaria.amped.networking.provider.NoConnectivityException
import kotlinx.coroutines.launch

class VideosListViewModel(zenleNoVideosListData: ZenleNoVideosListData) : UploadViewModel() {

    val listData = zenleNoVideosListData

    val api: ShowApi = RetrofitProvider(null).getApiRetrofit().create(ShowApi::class.java)
    val state = SeriesState(0)

    val videos = mutableStateListOf<StreamingEpisodeModel>()
    val isLoading = mutableStateOf<Boolean?>(null)
    val progress = mutableStateOf(0f)

    /** The top bar's title and subtitle of the episode list: the playlist's title to begin with. */
    val titleState = mutableStateOf(listData.playlistTitle)
    val subtitleState = mutableStateOf("")

    /**
     * The episode last played (PlayEpisodeHandler stores it under lastwatchedvideo3), which the list
     * offers to resume; null when none is stored.
     */
    val selectedEpisode = mutableStateOf(
        state.preferences?.getString("lastwatchedvideo3${state.keySuffix}", null)?.let { Gson().fromJson(it, StreamingEpisodeModel::class.java) }
    )

    /** What the list's back button runs; the screen that shows the list sets it. */
    var onBack: () -> Unit = {}

    fun onBackPressed() = onBack()

    /** Loads the playlist's episodes again (the no-internet view's retry). */
    fun retry() {
        viewModelScope.launch { VideosListLoader(this@VideosListViewModel, null).invoke(this) }
    }

    init {
        viewModelScope.launch {
            val result = runCatching { api.fetchShowsByPlaylist(listData.playlistId) }

            result.onSuccess { response ->
                val items = response?.data
                // A response without data leaves any earlier items in place instead of clearing
                // them.
                items?.let {
                    videos.clear()
                    videos.addAll(items)
                }
            }

            // Every failure reaches errors; the flag is true only for a connectivity failure.
            result.onFailure { error ->
                errors.postValue(Pair(error is NoConnectivityException, error))
            }
        }
    }

}
