/*
 * Suspends until PerfectModeFlow emits, returning true only when that first value equals true.
 */
package app.playground2

import kotlinx.coroutines.flow.first
import app.playground.PlaygroundDataStore
import app.playground.PerfectModeFlow

suspend fun booleanFlowAwaitCoroutine(): Boolean {
	return PerfectModeFlow(PlaygroundDataStore.dataStoreFlow()).first() == true
}
