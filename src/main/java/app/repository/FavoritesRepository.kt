/*
 * Gives read access to all songs and to the favorites object through DAO-backed flows, and writes
 * new favorites back through the favorites DAO.
 */
package app.repository

import app.dao.FavoriteSongsDao
import app.dao.SongDao
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.flow.Flow

class FavoritesRepository(
    val songsDao: SongDao,
    val favoriteSongsDao: FavoriteSongsDao
) {
    val songs: Flow<List<VeldeVia>> = songsDao.getAllSongs()
    val favorites: Flow<FavoriteSongsObject> = favoriteSongsDao.getFavorites()

    /** The same flow, under the name the song saga's first load reads. */
    val favoritesFlow: Flow<FavoriteSongsObject> get() = favorites

    /**
     * Hands the write straight to the DAO and keeps no cached copy, so readers see the change only
     * through the DAO-backed flows.
     */
    suspend fun saveFavorite(favorite: FavoriteSongsObject){
        favoriteSongsDao.insertFavorite(favorite)
    }
}
