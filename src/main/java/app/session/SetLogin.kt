/*
 * Logs a signed-in user into the app: downloads the game content for the session (learn, songs,
 * song UI, guides, guide UI, favourites, campaigns) in the given scope, then calls onSuccess, or
 * onError with the failure.
 */
package app.session

import app.login.content.DialogButtonClickHandler
import app.login.content.GameContentLoader
import com.lorsaria.amped.core.AppPreferences
import com.lorsaria.amped.core.MyApp
import favorites.FavoritesRepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun setLogin(
    scope: CoroutineScope,
    cache: AppPreferences,
    favorites: FavoritesRepositoryHolder,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit,
): Job = scope.launch {
    // The favourites step stores the account's favourites from the backend on this device.
    val refreshFavorites = DialogButtonClickHandler {
        MyApp.instance.dataSourcesValue.saveFavorite(favorites.repository.value.getFavoriteSongs().response)
    }
    GameContentLoader(cache, null, MyApp.contentFlags, refreshFavorites, onError, onSuccess).load()
}
