/*
 * Suspends until TokenRepository.runInIoContext finishes, so callers must run in a coroutine.
 */
package app.guide

import app.contenttoken.TokenRepository

suspend fun maybeRefreshToken() {
    TokenRepository.runInIoContext()
}
