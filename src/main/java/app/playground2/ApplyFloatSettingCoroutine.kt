/*
 * Writes the given float into the playground data store, suspending until
 * LessonLiveReviewGainWriter's edit finishes.
 */
package app.playground2

import app.playground.LessonLiveReviewGainWriter
import app.playground.PlaygroundDataStore
import storage.edit

class ApplyFloatSettingCoroutine(private val value: Float) {
    suspend fun run() {
        val dataStore = PlaygroundDataStore.dataStore
        edit(dataStore, LessonLiveReviewGainWriter(value, null))
    }
}
