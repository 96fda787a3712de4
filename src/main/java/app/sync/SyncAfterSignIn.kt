/*
 * The sync that follows a sign-in, run in the caller's scope: it checks that the sign-in left a
 * stored session, then reports success; otherwise, or on any failure, onError is called instead.
 */
package app.sync

import app.repository.UserSessionRepository
import app.signin.SessionInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun syncAfterSignIn(
    scope: CoroutineScope,
    userSession: UserSessionRepository,
    authService: SessionInteractor,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit,
): Job = scope.launch {
    val hasSession = try {
        userSession.hasActiveSession()
    } catch (e: Exception) {
        onError(e)
        return@launch
    }
    if (hasSession) onSuccess() else onError(IllegalStateException("no session after sign-in"))
}
