/*
 * Maps each upstream preferences snapshot to the media host URL, using a fixed media address when
 * media_host_url is unset. It emits once per snapshot, without deduplication.
 */
package app.persistence

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaHostFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { preferences ->
            val hostUrl = preferences[PlistsDatastore.PreferenceKeys.mediaHostUrlKey] ?: "https://media.example/public/"
            collector.emit(hostUrl)
        }
    }

}
