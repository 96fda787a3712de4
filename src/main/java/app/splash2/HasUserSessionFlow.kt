/*
 * Maps a session to true only when it is non-null with a non-empty authorization, and forwards
 * that to upstream.
 */
package app.splash2

import auth.model.AuthData
import kotlinx.coroutines.flow.FlowCollector

class HasUserSessionFlow<T>(private val upstream: FlowCollector<Boolean>) : FlowCollector<AuthData?> {
    override suspend fun emit(session: AuthData?) {
        upstream.emit(session != null && !session.authorization.isNullOrEmpty())
    }
}
