/*
 * Data-access contract for the favorites row: observe it and write it.
 */
package app.dao

import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.flow.Flow

interface FavoriteSongsDao {
    fun getFavorites(): Flow<FavoriteSongsObject>

    suspend fun insertFavorite(favorite: FavoriteSongsObject)
}
