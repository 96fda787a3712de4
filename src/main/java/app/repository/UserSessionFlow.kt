/*
 * Turns a nullable stream of user sessions into a non-null stream by passing every source value
 * through a mapping collector that is tied to the session repository.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.session.UserSession

/*
 Falls back to the repository's empty session whenever the source emits null.
 */
class UserSessionFlow(
    val source: Flow<UserSession?>,
    val session: UserSessionRepository
): Flow<UserSession>{

    override suspend fun collect(collector: FlowCollector<UserSession>) {
        // Each collector gets its own mapper, and the fallback session is read from the repository
        // at emit time, not when the flow is built.
        source.collect(UserSessionFlowMapper(collector,session))
    }

    class UserSessionFlowMapper(
        val upstream: FlowCollector<UserSession>,
        val session: UserSessionRepository
    ): FlowCollector<UserSession?>{
        override suspend fun emit(value: UserSession?) {
            val finalValue = value ?: session.emptySession
            upstream.emit(finalValue)
        }
    }
}
