/*
 * Reads the push token from the injected storage on each getToken call.
 */
package app.push

import app.prefs.TokenStorage

class PushTokenProvider(private val pushTokenStorage: TokenStorage<String>) : TokenProvider {

    override fun getToken(): String? = pushTokenStorage.get()
}
