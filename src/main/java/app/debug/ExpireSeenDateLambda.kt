/*
 * Replaces the current session with a copy whose expiry is one second in the past; a null session
 * stays null in both places.
 */
package app.debug

import app.contenttoken.TokenRepository

object ExpireSeenDateLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val session = TokenRepository.currentSession
        val nowSec = System.currentTimeMillis() / 1000

        val clearedSession = session
            ?.copy(sessionExpiry = nowSec - 1)

        TokenRepository.currentSession = clearedSession
        TokenRepository.sessionState.value = clearedSession
    }
}
