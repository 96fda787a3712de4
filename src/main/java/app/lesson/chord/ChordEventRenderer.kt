/*
 * The game view's model (GameViewModel in the app's coroutine metadata): it holds the lesson's
 * game data and the NotationRenderer of the current view. layoutEvents builds one label view per
 * timeline event, as wide as the event lasts on the renderer's time scale; updateVisibleEvents
 * shows the events visible at a playback position and places them along the track, the strike
 * line sitting trackMargin from the left edge.
 *
 * In a lesson it is also the practice view model (LessonFragment.practiceViewModel): noteState
 * holds the lesson's notes and chords in the engine's audio event order, techniqueNotes queues
 * them for inflation (the first part at once, the rest through setLessons), and the practice
 * range set by seekTo bounds where resetPlayback starts the next pass.
 */
package app.lesson.chord

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.navigation.data.LessonActivityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import rhythm.notes.Note2
import rhythm.notes.TechniqueNote

class ChordEventRenderer(val lessonActivityData: LessonActivityData, val config: Any?) : ViewModel() {

    var gameData: LessonGameData? = null
        set(value) {
            field = value
            // The engine numbers audio events in the sorted order of notes and chords.
            noteState.value = value?.sortedItems.orEmpty()
            techniqueNotes.items = value?.sortedItems.orEmpty()
        }

    /** The lesson's notes and chords; an audio event index points into this list. */
    val noteState = MutableStateFlow<List<TechniqueNote>>(emptyList())

    /** The notes whose views are still to be built, in lesson order. */
    class NoteQueue {
        var items: List<TechniqueNote> = emptyList()
    }

    val techniqueNotes = NoteQueue()

    /** The queue under the name the first layout pass reads it by. */
    val noteQueue: NoteQueue get() = techniqueNotes

    /** Length of the practice waveform (the backing track) in seconds, once it is known. */
    class WaveFormProgress {
        @Volatile var lengthSeconds: Float? = null

        /** The length, or 0 while the backing track is not loaded. */
        fun safeGet(): Float = lengthSeconds ?: 0f
    }

    val waveFormProgressListener = WaveFormProgress()

    /** The practice range in seconds that seekTo sets; a pass restarts at its start. */
    val practiceRange = MutableStateFlow<Pair<Float, Float>?>(null)

    internal fun getNotationRenderer(): NotationRenderer = gameViewManager

    /** The views the game lays over the track: its container and the event views in it. */
    internal fun getOverlay(): NotationRenderer = gameViewManager

    /** Builds the views of the given notes (the part of the lesson not inflated on first layout). */
    fun setLessons(notes: List<Note2>) {
        notes.forEach(::buildEventView)
    }

    /** Builds the views of the first part of the lesson, on the first layout pass. */
    fun inflateViews(notes: List<Note2>) = setLessons(notes)

    /** Plays from startSeconds to endSeconds on the next pass. */
    fun seekTo(startSeconds: Float, endSeconds: Float) {
        practiceRange.value = Pair(startSeconds, endSeconds)
    }

    /** Takes every note off the track so the next pass shows them again from the start. */
    suspend fun resetPlayback() {
        withContext(Dispatchers.Main) {
            noteState.value.forEach { event ->
                (event.eventView?.parent as? ViewGroup)?.removeView(event.eventView)
                event.hasBeenDisplayed = false
                event.hasPassedTarget = false
            }
        }
    }

    internal lateinit var gameViewManager: NotationRenderer

    /** Reports the finished intro lesson with its score (percent) to analytics and Adjust. */
    fun introCompleted(score: String) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = IntroCompletedLambda(this, score, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Builds the views of the events starting at or after fromMs (all events when null) that have
     * none yet; views are only created here, never attached, so this may run off the main thread.
     */
    fun layoutEvents(fromMs: Float?) {
        gameData?.timeline?.forEach { event ->
            if (fromMs == null || event.startTimeMs >= fromMs) buildEventView(event)
        }
    }

    private fun buildEventView(event: Note2) {
        if (event.eventView != null) return
        val renderer = gameViewManager
        val view = TextView(renderer.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(renderer.sectionWidth(event), renderer.noteHeight.toInt())
            text = when (event) {
                is Chord -> event.name
                is Note -> event.fret.toString()
                else -> ""
            }
        }
        event.eventView = view
        renderer.eventViews.add(view)
    }

    /**
     * Attaches and places the events visible at positionMs in container (an event at positionMs
     * sits on the strike line, later ones to its right), detaches the ones that are no longer
     * visible, then calls onDone.
     */
    fun updateVisibleEvents(positionMs: Float, container: ViewGroup, onDone: () -> Unit) {
        val renderer = gameViewManager
        gameData?.timeline?.forEach { event: Note2 ->
            val view = event.eventView ?: return@forEach
            if (event.isVisible(positionMs, 0f, renderer.durationMs)) {
                if (view.parent == null) container.addView(view)
                view.x = renderer.trackMargin + (event.startTimeMs - positionMs) / renderer.getZoom()
                view.visibility = View.VISIBLE
                event.hasBeenDisplayed = true
            } else if (view.parent === container) {
                container.removeView(view)
            }
        }
        onDone()
    }
}
