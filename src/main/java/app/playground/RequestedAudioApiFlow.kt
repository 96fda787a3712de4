/*
 * Maps each Preferences snapshot from upstream to the stored audio API id, emitting null when the
 * key is unset.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import app.playground.PlaygroundDataStore.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedAudioApiFlow(private val upstream: Flow<Preferences>) : Flow<Int?> {

	override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect { preferences -> collector.emit(preferences[PreferenceKeys.audioApi]) }
	}
}
