/*
 * The user's favourite song ids: read from the local favourites table; repository is the user API
 * the favourites are pushed to the backend (/v4/user/fav_songs) through (SyncFavoritesJob).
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
}
