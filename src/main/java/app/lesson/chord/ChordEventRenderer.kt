/*
 * The game view's model (GameViewModel in the app's coroutine metadata): it holds the lesson's
 * game data and the NotationRenderer of the current view. layoutEvents builds one label view per
 * timeline event, as wide as the event lasts on the renderer's time scale; updateVisibleEvents
 * shows the events visible at a playback position and places them along the track, the strike
 * line sitting trackMargin from the left edge.
 */
package app.lesson.chord

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.lorsaria.amped.gamemodels.datamodel.Chord
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import com.lorsaria.amped.gamemodels.datamodel.Note
import com.lorsaria.amped.navigation.data.LessonActivityData
import rhythm.notes.Note2

class ChordEventRenderer(val lessonActivityData: LessonActivityData, val config: Any?) : ViewModel() {

    var gameData: LessonGameData? = null

    internal lateinit var gameViewManager: NotationRenderer

    /**
     * Builds the views of the events starting at or after fromMs (all events when null) that have
     * none yet; views are only created here, never attached, so this may run off the main thread.
     */
    fun layoutEvents(fromMs: Float?) {
        val renderer = gameViewManager
        gameData?.timeline?.forEach { event ->
            if ((fromMs != null && event.startTimeMs < fromMs) || event.eventView != null) return@forEach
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
