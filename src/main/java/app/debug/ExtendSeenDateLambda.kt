/*
 * Replaces the current session with a copy that expires thirty epoch seconds from now; if there is
 * no session, both stay null.
 */
package app.debug

import app.contenttoken.TokenRepository

object ExtendSeenDateLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val session = TokenRepository.currentSession
        val nowSec = System.currentTimeMillis() / 1000
        val extendedSession = session
            ?.copy(sessionExpiry = nowSec + 30)

        TokenRepository.currentSession = extendedSession
        TokenRepository.sessionState.value = extendedSession
    }
}
