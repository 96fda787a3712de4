/*
 * Suspends for the stored "try QA assets" flag, false when unset.
 */
package app.playground2

import kotlinx.coroutines.flow.first
import app.playground.PlaygroundDataStore
import kotlinx.coroutines.flow.map

suspend fun flowFirstCoroutine(): Boolean {
    return PlaygroundDataStore.dataStoreFlow().map { it[PlaygroundDataStore.PreferenceKeys.tryQaAssets] ?: false }.first()
}
