/*
 * Wraps a downstream collector so that each backend auth response becomes a BackendAuthModel,
 * built from its authorization and firebaseToken, and is forwarded cast to T?.
 */
package app.auth

import auth.model.BackendAuthModel
import app.auth4.LorsariaAuthResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the auth user response to [BackendAuthModel].
 */
class AuthUserMapper<T>(
    private val upstream: FlowCollector<T?>
) : FlowCollector<LorsariaAuthResponse> {

    override suspend fun emit(value: LorsariaAuthResponse) {
        upstream.emit(
            BackendAuthModel(
                value.authorization,
                value.firebaseToken
            ) as T?
        )
    }
}
