/*
 * Suspending block that refreshes the content token through TokenRepository when it is run with a
 * coroutine scope.
 */
package app.solberix

import app.contenttoken.TokenRepository
import kotlinx.coroutines.CoroutineScope

internal class TokenRefreshCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TokenRepository.runInIoContext()
    }

}
