/*
 * Clears saved auth data: a null string under AUTH_DATA_KEY removes the entry, committed
 * synchronously before returning.
 */
package app.auth2

import androidx.core.content.edit

class ClearAuthDataContinuation(
    private val authPreferences: AuthPreferences
) {

    operator fun invoke() {
        authPreferences.sharedPreferences.value.edit(commit = true) {
            putString("AUTH_DATA_KEY", null)
        }
    }
}
