/*
 * Sends a backend authorization request through BackendAuthApi, built from a signed-in user and
 * the device time zone. The call is made inside the flow derived from internet status, and that
 * flow is wrapped in AuthStateHolder for callers.
 */
package app.auth

import api.BackendAuthApi
import app.auth4.LorsariaAuthRequest
import auth.model.AuthModel
import calls.callAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import java.util.TimeZone
import logging.Logger
import network.InternetHelper

/**
 * Provides operations over backend authentication.
 */
class BackendAuthRepository(
    val internetHelper: InternetHelper,
    val backendApi: BackendAuthApi
) {
    /**
     * Retrieves [AuthStateHolder] containing the backend token used to authorize API calls.
     *
     * @param user Used for creating associated user authentication data.
     * @param accessToken Sent as the access token of the request.
     * @param code Sent as the code of the request.
     *
     * @return [AuthStateHolder]
     */
    fun authUser(user: AuthModel?, accessToken: String, code: String? = null) =
        AuthStateHolder(internetHelper.observeInternetStatus().flatMapLatest {
            callAsFlow {

                // The zone id, e.g. "Europe/Berlin", is read each time the block runs rather than
                // when authUser is called.
                val tz = TimeZone.getDefault()

                // Without a user there is no uid or idToken to send, so the API receives null as
                // the request.
                val request = if (user != null) {
                    LorsariaAuthRequest(
                        accessToken,
                        "OpenID",
                        user.uid,
                        code,
                        null,
                        user.idToken,
                        tz.id
                    )
                } else null

                Logger.log("authUser api called $request")
                backendApi.authUser(request)
            }
        })
}
