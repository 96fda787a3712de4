/*
 * Saves two view model values to the playground data store in two edits, one after the other.
 * storedCountry is stored as the test lesson path and testLessonPath as the forced
 * country. Both values are read when run executes.
 */
package app.playground2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.playground.ForceCountryWriter
import app.playground.LessonStoragePathWriter
import app.playground.PlaygroundDataStore

class SavePreferencesCoroutine(private val viewModel: PlaygroundViewModel) {
    suspend fun run() {
        val storedCountry = viewModel.storedCountry
        val currentCountry = storedCountry.value
        val dataStore = PlaygroundDataStore.dataStore
        dataStore.edit(LessonStoragePathWriter(currentCountry, null) as suspend (MutablePreferences) -> Unit)
        val testLessonPath = viewModel.testLessonPath
        val storagePath = testLessonPath.value
        val dataStore2 = PlaygroundDataStore.dataStore
        // This second edit starts only after the first one finishes, and it is skipped if the
        // first one throws.
        dataStore2.edit(ForceCountryWriter(storagePath, null) as suspend (MutablePreferences) -> Unit)
    }
}
