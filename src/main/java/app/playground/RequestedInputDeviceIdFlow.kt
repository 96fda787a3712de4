/*
 * Forwards each snapshot's input device id downstream; a null snapshot throws, and a missing key
 * forwards null.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import app.playground.PlaygroundDataStore.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

class RequestedInputDeviceIdFlow(private val upstream: FlowCollector<Int?>) : FlowCollector<Preferences?> {

	override suspend fun emit(value: Preferences?) {
		upstream.emit(value!![PreferenceKeys.inputDeviceId])
	}
}
