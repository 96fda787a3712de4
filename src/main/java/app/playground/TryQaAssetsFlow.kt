/*
 * Maps each Preferences snapshot to the tryQaAssets flag, defaulting to false when unset, so
 * collectors always receive a non-null Boolean.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import app.playground.PlaygroundDataStore.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TryQaAssetsFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect { preferences ->
			val tryQaAssets = preferences[PreferenceKeys.tryQaAssets] ?: false
			collector.emit(tryQaAssets)
		}
	}
}
