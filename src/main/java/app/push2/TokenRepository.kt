/*
 * Registers the device's push token with the backend through PushKeyApi.
 */
package app.push2

class TokenRepository(val api: PushKeyApi) {

    suspend fun sendToken(token: String) = api.registerPushKey(TokenRequest(token))
}
