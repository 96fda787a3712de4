/*
 * Drops the current session, setting both the stored field and its observable state to null.
 */
package app.debug

import app.contenttoken.TokenRepository

object ClearSeenDateLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        TokenRepository.currentSession = null
        TokenRepository.sessionState.value = null
    }
}
