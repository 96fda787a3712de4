/*
 * Pushes the view model's favoriteSongs list to the remote repository and saves the returned
 * favorites locally.
 */
package app.solberix

import logging.Logger
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun VeldeViaSagaViewModel.syncFavoritesCoroutine() {

    // updateFavoriteSongs runs inside the flow, so flowOn and catch apply to it.
    favoritesRepository.let { favoritesD ->
        flow { emit(
            lazyState.value.repository.value.updateFavoriteSongs(
                FavoriteSongsObject(favoriteSongs = favoriteSongs)
            )
        ) }
            .flowOn(Dispatchers.IO)
            .catch {
                Logger.error("sync favs ERROR ${it.message}")
            }
            .collect {
                Logger.debug("sync favorite song success ${it.response.favoriteSongs}")
                favoritesD.saveFavorite(it.response)
            }
    }
}
