/*
 * Declares a suspend call with no arguments or result, tied to "/v1/auth".
 */
package app.auth

import retrofit2.http.DELETE

interface AuthApi {
    @DELETE("/v1/auth")
    suspend fun fetchFirebaseAuth()
}
