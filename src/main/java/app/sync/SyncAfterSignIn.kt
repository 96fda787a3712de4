/*
 * The sync that follows a sign-in or a sign-up, run in the caller's scope: it checks that the
 * sign-in left a stored session, then loads what the splash screen loads for a stored session
 * before home (the user's league profile, as FetchUserProfile stores it, then the game content
 * through setLogin), and reports success once the content is stored. The sign-in itself stored the
 * user and the app data. With no session, or on any failure, onError is called instead.
 */
package app.sync

import app.repository.UserSessionRepository
import app.session.setLogin
import app.signin.SessionInteractor
import app.styleable.HashCombiner
import com.lorsaria.amped.core.MyApp
import favorites.FavoritesRepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

fun syncAfterSignIn(
    scope: CoroutineScope,
    userSession: UserSessionRepository,
    authService: SessionInteractor,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit,
): Job = scope.launch {
    try {
        if (!userSession.hasActiveSession()) {
            onError(IllegalStateException("no session after sign-in"))
            return@launch
        }
        authService.settings.getUserProfile()
            .flowOn(Dispatchers.IO)
            .collect { userSession.updateUserProfile(it) }
    } catch (e: Exception) {
        onError(e)
        return@launch
    }
    setLogin(this, HashCombiner.combine(MyApp.AppAccessor), FavoritesRepositoryHolder(), onSuccess, onError)
}
