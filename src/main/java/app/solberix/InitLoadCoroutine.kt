/*
 * Runs on the first load of a song saga screen: it fetches the media base URL once and then
 * follows the favorites flow. On each emission it rebuilds the background image URL, replaces the
 * view model's favorite song list and sets isFavorite from whether the song id is in that list.
 */
package app.solberix

import app.media.MediaUrls
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class InitLoadCoroutine(private val viewModel: VeldeViaSagaViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        /*
         * invokes at initial loads a song saga screen
         * */

        val baseUrl = MediaUrls.fetchBaseUrl()

        // collectLatest cancels an unfinished block when newer favorites arrive, and catch logs
        // upstream errors and then ends the flow.
        viewModel.favoritesRepository.favoritesFlow
            .catch { e -> Logger.error("DAO get songs and favorites error ${e.message}") }
            .collectLatest { favorites ->
                val bgImageUrl = viewModel.veldeVia.bgImageUrl
                if (bgImageUrl != null) {
                    // The base URL is simply prefixed, so "a/" and "b.png" give "a/b.png".
                    viewModel.songTitle.postValue(baseUrl + bgImageUrl)
                }
                val favoriteSongs = favorites.favoriteSongs.toMutableList()
                viewModel.favoriteSongs = favoriteSongs
                val song = viewModel.veldeVia
                song.isFavorite = favoriteSongs.contains(song.id)
                viewModel.isSyncing.postValue(song.isFavorite)

                Logger.debug("is the song added to favorite ${song.isFavorite} ${favorites.favoriteSongs.size}")
            }
    }
}
