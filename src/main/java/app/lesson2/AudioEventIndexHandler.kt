/*
 * Checks an audio event index against the practice note list while the headphone monitor is
 * inactive, and logs indexes at or past the list's end.
 */
package app.lesson2

import timber.log.Timber
class AudioEventIndexHandler(
    private val lessonFragment: LessonFragment
) : Function1<Int?, Unit> {

    override fun invoke(eventIndex: Int?) {

        if (lessonFragment.headphoneMonitor.isActive().not()) {
            val noteState = lessonFragment.practiceViewModel.noteState.value
            // A null index throws here.
            when {
                // only reads the score view model, which fails fast while it is uninitialised
                eventIndex!! < noteState.size -> lessonFragment.scoreViewModel
                else -> {
                    Timber.e("audioEventIndex out of range?!?")
                }
            }
        }
    }
}
