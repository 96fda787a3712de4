/*
 * The user model stream that UserRepository.observeProfile hands out: each user answer from the
 * backend (UserResponse) becomes a UserModel through GetUserCollector.
 */
package app.auth

import app.domain.user.GetUserCollector
import app.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileStream(
    private val upstream: Flow<*>,
    private val variant: Int
) : Flow<UserModel> {

    override suspend fun collect(collector: FlowCollector<UserModel>) {
        upstream.collect(GetUserCollector<Any?>(collector))
    }
}
