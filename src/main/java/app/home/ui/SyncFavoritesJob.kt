/*
 * Saves the given favourite ids locally, then pushes the same ids to the song store's repository
 * and logs the outcome.
 */
package app.home.ui

import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.catch
import logging.Logger

suspend fun FamousSongsViewModel.syncFavorites(favoriteSongIds: ArrayList<String>) {
    val favoriteSongsObject = FavoriteSongsObject(favoriteSongs = favoriteSongIds)
    Logger.debug("update DAO favorites ${favoriteSongsObject.favoriteSongs}")

    // The local save sits outside the try, so its failure propagates. A failing remote update is
    // only logged and leaves the local save in place.
    favoritesRepository.saveFavorite(favoriteSongsObject)

    try {
        flowOf(songStore.repository.value.updateFavoriteSongs(FavoriteSongsObject(favoriteSongs = favoriteSongIds)))
            .catch { error ->
                Logger.error("sync favs ERROR ${error.message}")
            }
            .collect { data ->
                Logger.debug("syncFavorites success songs=${data}")
            }
    } catch (ex: Exception) {
        Logger.error("sync fav ERROR ${ex.message}")
    }
}
