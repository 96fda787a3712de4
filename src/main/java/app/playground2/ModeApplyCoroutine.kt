/*
 * Persists the given TryQaAssets flag in the playground DataStore.
 */
package app.playground2

import androidx.datastore.preferences.core.edit
import app.playground.PlaygroundDataStore

suspend fun modeApplyCoroutine(enabled: Boolean) {
	PlaygroundDataStore.dataStore.edit { it[PlaygroundDataStore.PreferenceKeys.tryQaAssets] = enabled }
}
