/*
 * The backend auth calls on "/v1/auth": a suspend call with no arguments or result, and the
 * sign-in post that returns the authorization.
 */
package app.auth

import app.auth4.LorsariaAuthRequest
import app.auth4.LorsariaAuthResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface AuthApi {
    @DELETE("/v1/auth")
    suspend fun fetchFirebaseAuth()

    @POST("/v1/auth")
    suspend fun authUser(@Body request: LorsariaAuthRequest?): LorsariaAuthResponse
}
