/*
 * Declares the Retrofit calls for account sign-in, sign-up, out-of-band code and token refresh.
 * Each call posts one request body from firebase.auth and suspends until it gets the matching
 * response type. The paths begin with a slash, so Retrofit resolves them against the host of the
 * base URL and drops any base path.
 */
package auth.api

import firebase.auth.EmailFirebaseAuthResponse
import firebase.auth.EmailPasswordRequest
import firebase.auth.IdpFirebaseAuthRequest
import firebase.auth.IdpFirebaseAuthResponse
import firebase.auth.ResetPasswordFirebaseRequest
import firebase.auth.ResetPasswordFirebaseResponse
import firebase.auth.RefreshFirebaseAuthResponse
import firebase.auth.RefreshTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthRestApi {
  @POST("/v1/accounts:signInWithIdp")
  suspend fun signInWithIdp(@Body data: IdpFirebaseAuthRequest): IdpFirebaseAuthResponse

  @POST("/v1/accounts:sendOobCode")
  suspend fun sendOobCode(@Body data: ResetPasswordFirebaseRequest): ResetPasswordFirebaseResponse

  @POST("/v1/accounts:signUp")
  suspend fun signUp(@Body data: EmailPasswordRequest): EmailFirebaseAuthResponse

  @POST("/v1/accounts:signInWithPassword")
  suspend fun signInWithPassword(@Body data: EmailPasswordRequest): EmailFirebaseAuthResponse

  /**
   * Refresh posts to the token path instead of an accounts path, sending a refresh token request.
   */
  @POST("/v1/token")
  suspend fun refreshToken(@Body data: RefreshTokenRequest): RefreshFirebaseAuthResponse
}
