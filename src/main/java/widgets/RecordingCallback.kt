/*
 * Runs after a performance recording was stopped, chosen by kind; kind 5 is the lesson's recording
 * timing out: the recording sheet opens over the paused lesson.
 */
package widgets

import app.lesson2.LessonFragment

class RecordingCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as LessonFragment).showRecordingSheet()
        }
    }
}
