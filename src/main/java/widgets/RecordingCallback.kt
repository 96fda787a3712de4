/*
 * Runs after a performance recording was stopped, chosen by kind: kind 2 is the player's stop
 * (StateComputation kind 8), kind 5 the lesson's recording timing out. Either way the recording
 * sheet opens over the paused lesson, where the clip is offered once it is made.
 */
package widgets

import app.lesson2.LessonFragment

class RecordingCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2, 5 -> (target as LessonFragment).showRecordingSheet()
        }
    }
}
