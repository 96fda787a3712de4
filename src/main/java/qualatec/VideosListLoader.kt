/*
 * Loads the episodes of the view model's playlist into its videos list, as the view model does
 * once when it is created; ClickActionRunner (kind 5) launches it again in viewModelScope. A
 * response without data keeps the current items, and only a connectivity failure is posted to
 * errors.
 */
package qualatec

import com.lorsaria.amped.networking.provider.NoConnectivityException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class VideosListLoader(
    private val viewModel: VideosListViewModel,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { viewModel.api.fetchShowsByPlaylist(viewModel.listData.playlistId) }

        result.onSuccess { response ->
            response?.data?.let { items ->
                viewModel.videos.clear()
                viewModel.videos.addAll(items)
            }
        }

        result.onFailure { error ->
            if (error is NoConnectivityException) {
                viewModel.errors.postValue(Pair(true, error))
            }
        }
    }
}
