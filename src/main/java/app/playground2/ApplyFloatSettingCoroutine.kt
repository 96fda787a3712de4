/*
 * Writes the given float into the playground data store, suspending until
 * LessonLiveReviewGainWriter's edit finishes.
 */
package app.playground2

import app.playground.LessonLiveReviewGainWriter
import app.playground.PlaygroundDataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class ApplyFloatSettingCoroutine(private val value: Float) {
    suspend fun run() {
        val dataStore = PlaygroundDataStore.dataStore
        dataStore.edit(LessonLiveReviewGainWriter(value, null) as suspend (MutablePreferences) -> Unit)
    }
}
