/*
 * Suspends for TryQaAssetsFlow's first emission and returns it unchanged, null included.
 */
package app.playground2

import kotlinx.coroutines.flow.first
import app.playground.PlaygroundDataStore
import app.playground.TryQaAssetsFlow

suspend fun flowFirstCoroutine(): Any? {
    return TryQaAssetsFlow(PlaygroundDataStore.dataFlow()).first()
}
