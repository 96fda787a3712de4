/*
 * Persists the given perfect-mode flag by running a PerfectModeWriter edit on the playground
 * DataStore.
 */
package app.playground2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.PerfectModeWriter
import app.playground.PlaygroundDataStore

suspend fun flagApplyCoroutine(value: Boolean) {
	PlaygroundDataStore.dataStore.edit(PerfectModeWriter(value, null) as suspend (MutablePreferences) -> Unit)
}
