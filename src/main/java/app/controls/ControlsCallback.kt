/*
 * Merged observer of the tab preview (variant 7): the playback model's controls visibility shows
 * or hides the preview's notation-guide button.
 */
package app.controls

import androidx.lifecycle.Observer
import app.lesson2.LessonFragment2

class ControlsCallback(private val fragment: LessonFragment2, private val variant: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        when (variant) {
            7 -> fragment.binding?.textSeven?.visibility = value
        }
    }
}
