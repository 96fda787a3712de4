/*
 * The backend call that hands out a fresh content token with its expiry and content hosts.
 * The path is not named anywhere in the tree; the one used here is a stand-in.
 */
package app.api

import com.lorsaria.amped.plist_networking.networking.RefreshTokenResponse
import retrofit2.http.GET

interface TokenApi {
    @GET("/v1/content/token")
    suspend fun refreshToken(): RefreshTokenResponse
}
