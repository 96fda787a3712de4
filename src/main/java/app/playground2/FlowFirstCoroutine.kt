/*
 * Suspends for the stored "try QA assets" flag, false when unset.
 */
package app.playground2

import kotlinx.coroutines.flow.first
import app.playground.PlaygroundDataStore
import app.playground.TryQaAssetsFlow

suspend fun flowFirstCoroutine(): Boolean {
    return TryQaAssetsFlow(PlaygroundDataStore.dataStoreFlow()).first()
}
