/*
 * Adapts a collector of nullable user profiles so that it can take whole sessions, passing on each
 * session's profile, including null.
 */
package app.repository

import com.lorsaria.amped.networking.networking.user.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import model.session.UserSession

class UserProfileMapper(val upstream: FlowCollector<UserProfile?>): FlowCollector<UserSession>{

    override suspend fun emit(value: UserSession) {
        upstream.emit(value.userProfile)
    }
}
