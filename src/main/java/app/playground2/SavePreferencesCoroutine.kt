/*
 * Saves two view model values to the playground data store in two edits, one after the other.
 * storedCountry goes through LessonStoragePathWriter and testLessonPath goes through
 * ForceCountryWriter. Both values are read when run executes.
 */
package app.playground2

import app.playground.ForceCountryWriter
import app.playground.LessonStoragePathWriter
import app.playground.PlaygroundDataStore
import storage.edit

class SavePreferencesCoroutine(private val viewModel: PlaygroundViewModel) {
    suspend fun run() {
        val storedCountry = viewModel.storedCountry
        val currentCountry = storedCountry.value
        val dataStore = PlaygroundDataStore.dataStore
        val lessonPath = LessonStoragePathWriter(currentCountry, null)
        edit(dataStore, lessonPath)
        val testLessonPath = viewModel.testLessonPath
        val storagePath = testLessonPath.value
        val dataStore2 = PlaygroundDataStore.dataStore
        val forcePath = ForceCountryWriter(storagePath, null)
        // This second edit starts only after the first one finishes, and it is skipped if the
        // first one throws.
        edit(dataStore2, forcePath)
    }
}
