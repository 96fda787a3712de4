/*
 * For each preferences snapshot, forwards the stored SetCountry string. It substitutes an empty
 * string when the key is absent, so it never emits null.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ForceCountryMapper<T>(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[PlaygroundDataStore.PreferenceKeys.setCountry] ?: ""
        upstream.emit(result)
    }
}
