/*
 * Turns horizontal drags into volume changes, keeping the last x position in a shared FloatRef
 * between events.
 */
package app.lesson2

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class SliderTouchListener(private val lastX: Ref.FloatRef, private val fragment: ViewTabFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX.element = event.getX()
            }
            MotionEvent.ACTION_MOVE -> {
                val absoluteX: Float = event.getX()
                // The delta is previous minus current, so dragging left is positive: moving from
                // 100 to 80 adjusts the volume by 20.
                val totalDeltaX: Float = lastX.element - absoluteX
                fragment.tabViewModel.volume.value = (fragment.tabViewModel.volume.value ?: 0f) + totalDeltaX
                lastX.element = absoluteX
            }
            MotionEvent.ACTION_UP -> {
                val absoluteX: Float = event.getX()
                val totalDeltaX: Float = lastX.element - absoluteX
                fragment.tabViewModel.volume.value = (fragment.tabViewModel.volume.value ?: 0f) + totalDeltaX
                // On release the last step is applied and a click is reported; returning true
                // consumes every event.
                view.performClick()
            }
        }
        return true
    }
}
