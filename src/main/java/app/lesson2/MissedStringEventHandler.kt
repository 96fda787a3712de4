/*
 * Handles a missed-string event given as an (event index, string index) pair. While the headphone
 * monitor is inactive, it logs the miss for an in-range event and logs a second warning when that
 * note is not a Chord.
 */
package app.lesson2

import timber.log.Timber
import com.lorsaria.amped.gamemodels.datamodel.Chord

class MissedStringEventHandler(
    private val lessonFragment: LessonFragment
) : Function1<Pair<Int, Int>, Unit> {

    override fun invoke(eventStringIndex: Pair<Int, Int>) {
        val eventIndex = eventStringIndex.first
        val stringIndex = eventStringIndex.second
        if (lessonFragment.headphoneMonitor.isActive().not()) {
            val noteState = lessonFragment.practiceViewModel.noteState.value
            when {
                // Out-of-range indexes are ignored without logging.
                eventIndex < noteState.size -> {
                    val note = noteState[eventIndex]
                    Timber.e("Missed_note for event[$eventIndex]: string index: $stringIndex")
                    when (note) {
                        is Chord -> {
                        }

                        else -> {
                            Timber.e("Missed string event can only be a chord (???)")
                        }
                    }
                }
            }
        }
    }
}
