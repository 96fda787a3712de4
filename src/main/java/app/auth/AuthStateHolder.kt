/*
 * The flow of backend auth responses for one auth call, each one mapped to a BackendAuthModel by
 * AuthUserMapper as it is collected.
 */
package app.auth

import app.auth4.LorsariaAuthResponse
import auth.model.BackendAuthModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthStateHolder(val upstream: Flow<LorsariaAuthResponse>) : Flow<BackendAuthModel> {

    override suspend fun collect(collector: FlowCollector<BackendAuthModel>) {
        upstream.collect(AuthUserMapper<BackendAuthModel>(collector as FlowCollector<BackendAuthModel?>))
    }
}
