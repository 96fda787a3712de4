/*
 * Base state for a timed note: start and end times in seconds with millisecond views, cached views
 * for drawing, and flags that decide whether the note must still be shown at a playback time.
 */
package rhythm.notes

import android.view.View

/**
 * Abstract superclass for all notes.
 */

abstract class Note2 {

    abstract val startTs : Float // Offset from the beginning of the song in seconds
    val startTimeMs: Float // Offset from the beginning of the song in milliseconds
        get() = startTs * 1000f
    /**
     * An end of 0 marks a one-shot note, for which isVisible uses the start time instead.
     */
    abstract var endTs : Float
    val endTimeMs: Float
        get() = endTs * 1000f
    val durationMs : Float
        get() = endTimeMs - startTimeMs

    @Transient var notationView : View? = null
    @Transient var compactView : View? = null
    @Transient var arcView : View? = null
    @Transient var bendView : View? = null
    @Transient var legatoSlideFromIntoView : View? = null
    @Transient var eventView : View? = null
    var hasBeenDisplayed : Boolean = false
    var hasPassedTarget : Boolean = false

    fun isVisible(
        outputTimeMs: Float,
        strikeTimeMs : Float,
        durationMs: Long,
    ) : Boolean {
        // Example: startTs 2.0 and endTs 0 give 2000 ms; at outputTimeMs 1800, strike 500 and
        // window parameter durationMs 1000, 2000 > 1200 and 2000 < 3100, so the note is visible.
        val isNoteVisible = if (this.endTimeMs == 0f) {
            this.startTimeMs // One shot note (chart event).
        } else {
            this.endTimeMs // Duration note, visible until the end time.
        }

        // Fixed margins in ms on both sides of the visible time window
        return isNoteVisible > outputTimeMs - strikeTimeMs - 100 &&
                startTimeMs < outputTimeMs + durationMs + 300
    }

    /**
     * Also requires that eventView has no parent and that hasBeenDisplayed is still false.
     */
    fun mustDisplayAt(
        outputTimeMs: Float, strikeTimeMs: Float, durationMs: Long) : Boolean {
        return isVisible(outputTimeMs, strikeTimeMs, durationMs) &&
                (eventView?.parent == null) && !hasBeenDisplayed
    }
}
