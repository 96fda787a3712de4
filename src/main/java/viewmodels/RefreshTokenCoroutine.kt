/*
 * Callable suspend wrapper that suspends until TokenRepository.runInIoContext returns.
 */
package viewmodels

import app.contenttoken.TokenRepository

class RefreshTokenCoroutine {
    suspend operator fun invoke() {
        TokenRepository.runInIoContext()
    }
}
