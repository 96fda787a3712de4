/*
 * Suspends for the stored perfect-mode flag, returning true only when that first value equals true.
 */
package app.playground2

import kotlinx.coroutines.flow.first
import app.playground.PlaygroundDataStore
import kotlinx.coroutines.flow.map

suspend fun booleanFlowAwaitCoroutine(): Boolean {
	return PlaygroundDataStore.dataStoreFlow().map { it[PlaygroundDataStore.PreferenceKeys.perfectMode] }.first() == true
}
