/*
 * Forwards the stored playground test lesson string for each preferences snapshot. It emits an
 * empty string when the key is absent, so collectors never see null.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LessonStoragePathMapper<T>(private val upstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[PlaygroundDataStore.PreferenceKeys.playgroundTestLesson] ?: ""
        upstream.emit(result)
    }
}
