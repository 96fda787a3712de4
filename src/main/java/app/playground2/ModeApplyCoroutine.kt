/*
 * Persists the given TryQaAssets flag by running a TryQaAssetsWriter edit on the playground
 * DataStore.
 */
package app.playground2

import androidx.datastore.preferences.core.edit
import app.playground.PlaygroundDataStore
import app.playground.TryQaAssetsWriter

suspend fun modeApplyCoroutine(enabled: Boolean) {
	PlaygroundDataStore.getDataStore().edit(TryQaAssetsWriter(enabled, null))
}
