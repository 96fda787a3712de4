/*
 * Maps each upstream preferences snapshot to the content host URL, and falls back to
 * PlistsDatastore.baseUrl when host_url is unset. It emits once per snapshot, without
 * deduplication.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HostUrlFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { preferences ->
            val hostUrl =
                preferences[PlistsDatastore.PreferenceKeys.hostUrlKey] ?: PlistsDatastore.baseUrl
            collector.emit(hostUrl)
        }
    }
}
