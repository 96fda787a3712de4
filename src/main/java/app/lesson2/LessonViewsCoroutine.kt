/*
 * Hands the lesson list to the fragment's view models on the IO dispatcher, then refreshes the
 * speed images of technique notes. LessonViewsCoroutine only switches context, and the nested
 * InflateViewsCoroutine does the work in a fixed order: lessons go to the practice view model
 * first, then the backing track default is set from the activity settings, and notes are redrawn
 * last.
 */
package app.lesson2

import app.coroutines.CoroutineDispatchers
import logging.Logger
import kotlinx.coroutines.withContext
import rhythm.notes.Note2

class LessonViewsCoroutine(private val fragment: LessonFragment, private val lessons: List<Note2>) {
    suspend fun run() {
        withContext(CoroutineDispatchers.io) {
            InflateViewsCoroutine(fragment, lessons).run()
        }
    }

    class InflateViewsCoroutine(private val fragment: LessonFragment, private val lessons: List<Note2>) {
        suspend fun run() {
            val appLessons = lessons
            fragment.practiceViewModel.setLessons(appLessons)
            run {
                val settingsViewModel = fragment.lessonSettingsViewModel
                // Without any speeds the backing track is switched on.
                if (fragment.lessonActivityData.settings.speeds.isNullOrEmpty()) {
                    settingsViewModel.isBackingTrackEnabled.value = true
                }
            }
            Logger.shared.log("inflateViews end")
            // Skipped when the fragment has no audio results, so no speed image is touched then.
            if (fragment.hasAudioResults()) {
                val notes = fragment.practiceViewModel.techniqueNotes.items
                notes.forEach { note ->
                    val technique = note.technique
                    // The enabled flag is read before the technique is reassigned to the note and
                    // passed along with it.
                    val isEnabled = technique.isEnabled
                    note.technique = technique
                    fragment.showSpeedImage(note, isEnabled)
                }
            }
        }
    }
}
