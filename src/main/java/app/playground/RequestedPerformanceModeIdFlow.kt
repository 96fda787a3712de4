/*
 * Maps each Preferences snapshot from upstream to the stored performance mode id, emitting null
 * whenever that key is unset.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import app.playground.PlaygroundDataStore.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedPerformanceModeIdFlow(private val upstream: Flow<Preferences>) : Flow<Int?> {

	override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect { preferences -> collector.emit(preferences[PreferenceKeys.performanceModeId]) }
	}
}
