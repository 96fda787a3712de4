/*
 * One star of the lesson's progress bar. It is lit once the pass's hits reach its requirement
 * (the notes and chords of its StarAchievement). checkpointState keeps the lit state of a pass
 * that counts; restoreState goes back to it when a pass is restarted.
 */
package app.lesson2

import android.widget.ImageView
import com.lorsaria.amped.gameview.ui.viewmodels.StarAchievement

class StarTracker(val star: ImageView, val achievement: StarAchievement, val barWidth: Float) {

    var achieved = false
        private set

    private var checkpoint = false

    init {
        show()
    }

    /** Lights the star when the hits reach its requirement; true only on the hit that lights it. */
    fun update(notesHit: Int, chordsHit: Int): Boolean {
        if (achieved || notesHit < achievement.numberOfNotes || chordsHit < achievement.numberOfChords) return false
        achieved = true
        show()
        return true
    }

    fun checkpointState() {
        checkpoint = achieved
    }

    fun restoreState() {
        achieved = checkpoint
        show()
    }

    private fun show() {
        star.isActivated = achieved
        star.alpha = if (achieved) 1f else 0.3f
    }
}
