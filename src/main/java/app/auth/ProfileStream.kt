/*
 * The user model stream that UserRepository.observeProfile hands out.
 */
package app.auth

import app.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileStream(
    private val upstream: Flow<UserModel>,
    private val variant: Int
) : Flow<UserModel> {

    override suspend fun collect(collector: FlowCollector<UserModel>) {
        upstream.collect(collector)
    }
}
