/*
 * Declares a suspend call with no arguments or result, tied to "/v1/auth".
 */
package app.auth

interface AuthApi {
    @Bg.b_2("/v1/auth")
    suspend fun fetchFirebaseAuth()
}
