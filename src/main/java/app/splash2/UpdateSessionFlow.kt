/*
 * The stored "update required" flag of the auth preferences, read once as a flow. The backend sets
 * it when it refuses this app version; the splash screen then asks for an update.
 */
package app.splash2

import app.auth2.AuthPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

const val UPDATE_REQUIRED_KEY = "update_required"

fun AuthPreferences.updateSessionFlow(): Flow<Boolean> = flow {
    emit(sharedPreferences.value.getBoolean(UPDATE_REQUIRED_KEY, false))
}
