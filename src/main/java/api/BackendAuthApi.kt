/*
 * The backend's auth call: posts the sign-in request and returns the authorization.
 */
package api

import app.auth4.LorsariaAuthResponse
import app.auth4.LorsariaAuthRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface BackendAuthApi {
    @POST("/v1/auth")
    suspend fun authUser(@Body request: LorsariaAuthRequest?): LorsariaAuthResponse
}
