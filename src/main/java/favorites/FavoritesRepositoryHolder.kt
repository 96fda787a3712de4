/*
 * The user's favourite song ids: read from and saved to the local favourites table, and pushed to
 * the backend (/v4/user/fav_songs) through the user API in repository.
 */
package favorites

import app.campaign.UserApi
import app.network.RetrofitProvider
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.room.models.FavoriteSongsObject
import kotlinx.coroutines.flow.firstOrNull
import logging.Logger

class FavoritesRepositoryHolder {

    val repository: Lazy<UserApi> = lazy {
        RetrofitProvider(MyApp.instance).apiRetrofit.create(UserApi::class.java)
    }

    /**
     * The stored ids, or an empty list when nothing has been stored yet.
     */
    suspend fun getFavorites(): List<String> {
        val stored: FavoriteSongsObject? = MyApp.instance.dataSourcesValue.favorites.firstOrNull()
        return stored?.favoriteSongs ?: emptyList()
    }

    /**
     * Saves the ids locally first; a failing backend update is only logged.
     */
    suspend fun saveFavorites(favoriteSongIds: List<String>) {
        val favorites = FavoriteSongsObject(favoriteSongs = favoriteSongIds)
        MyApp.instance.dataSourcesValue.saveFavorite(favorites)
        try {
            repository.value.updateFavoriteSongs(favorites)
        } catch (ex: Exception) {
            Logger.error("save favorites ERROR ${ex.message}")
        }
    }
}
