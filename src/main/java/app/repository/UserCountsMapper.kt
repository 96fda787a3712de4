/*
 * Lets a collector of nullable app data take session values by passing on each session's appData
 * field, which may be null.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import model.session.UserAppData
import model.session.UserSession

class UserCountsMapper(val upstream: FlowCollector<UserAppData?>): FlowCollector<UserSession>{
    override suspend fun emit(value: UserSession) {
        upstream.emit(value.appData)
    }
}
