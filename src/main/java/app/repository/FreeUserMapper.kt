/*
 * Reduces each session to a flag that is true only when the role string exactly equals "FreeUser",
 * case included.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import model.session.UserSession

class FreeUserMapper(val upstream: FlowCollector<Boolean>): FlowCollector<UserSession>{

    override suspend fun emit(value: UserSession) {
        upstream.emit(value.user.role == "FreeUser")
    }
}
