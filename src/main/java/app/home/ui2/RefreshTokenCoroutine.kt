/*
 * Suspends while TokenRepository.runInIoContext runs, adding nothing of its own.
 */
package app.home.ui2

import app.contenttoken.TokenRepository

suspend fun refreshTokenCoroutine() {
    TokenRepository.runInIoContext()
}
