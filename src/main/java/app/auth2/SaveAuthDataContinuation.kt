/*
 * Serializes the given AuthData to JSON with Gson and stores it under AUTH_DATA_KEY, committing
 * synchronously; ClearAuthDataContinuation empties the same key.
 */
package app.auth2

import androidx.core.content.edit
import auth.model.AuthData
import com.google.gson.Gson

class SaveAuthDataContinuation(
    private val authPreferences: AuthPreferences,
    private val authData: AuthData
) {

    operator fun invoke() {
        val authDataJson = Gson().toJson(authData)
        authPreferences.sharedPreferences.value.edit(commit = true) {
            putString("AUTH_DATA_KEY", authDataJson)
        }
    }
}
