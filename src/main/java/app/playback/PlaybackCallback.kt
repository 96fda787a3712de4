/*
 * Merged observer of the tab preview (variant 6): the horizontal drag total, kept in the playback
 * model's volume, scrolls the preview. Dragging left by x pixels moves the position x pixels'
 * worth of time later (the renderer's ms per pixel), on the slider's 0 to 10000 scale over
 * durationSeconds.
 */
package app.playback

import androidx.lifecycle.Observer
import app.lesson2.LessonFragment2

class PlaybackCallback(private val fragment: LessonFragment2, private val variant: Int) : Observer<Float> {
    override fun onChanged(value: Float) {
        when (variant) {
            6 -> {
                val slider = fragment.binding?.slider ?: return
                val durationMs = fragment.tabViewModel.durationSeconds * 1000f
                if (durationMs <= 0f) return
                val positionMs = value * fragment.gameController.gameViewManager.getZoom()
                slider.value = (positionMs / durationMs * 10000f).coerceIn(slider.valueFrom, slider.valueTo)
            }
        }
    }
}
