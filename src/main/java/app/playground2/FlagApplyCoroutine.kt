/*
 * Persists the given perfect-mode flag by running a PerfectModeWriter edit on the playground
 * DataStore.
 */
package app.playground2

import androidx.datastore.preferences.core.edit
import app.playground.PlaygroundDataStore
import app.playground.PerfectModeWriter

suspend fun flagApplyCoroutine(value: Boolean) {
	PlaygroundDataStore.getDataStore().edit(PerfectModeWriter(value, null))
}
