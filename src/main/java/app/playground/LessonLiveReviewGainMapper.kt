/*
 * Forwards the stored lesson live-review gain for each preferences snapshot. It emits 0.0f when
 * the key has never been written, so it never emits null.
 */
package app.playground

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LessonLiveReviewGainMapper<T>(private val upstream: FlowCollector<Float>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val result = value[PlaygroundDataStore.PreferenceKeys.lessonLiveReviewGainDb] ?: 0.0f
        upstream.emit(result)
    }
}
