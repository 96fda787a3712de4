/*
 * Persists the given TryQaAssets flag by running a TryQaAssetsWriter edit on the playground
 * DataStore.
 */
package app.playground2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.TryQaAssetsWriter
import app.playground.PlaygroundDataStore

suspend fun modeApplyCoroutine(enabled: Boolean) {
	PlaygroundDataStore.dataStore.edit(TryQaAssetsWriter(enabled, null) as suspend (MutablePreferences) -> Unit)
}
