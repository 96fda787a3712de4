/*
 * Lets a horizontal swipe on the timeline change host's volume. Every event goes to
 * host.gestureDetector first, and the shared startX ref keeps the last x position between calls.
 * ACTION_DOWN hides the controls, equalizer and subtitle and records the starting x. Move and up
 * events adjust the volume only while host.scrolled is true, and up restores the views and clears
 * scrolled.
 */
package app.lesson2

import android.view.MotionEvent
import android.view.View
import logging.Logger
import app.tasks.LogHelper
import kotlin.jvm.internal.Ref

internal class TimelineTouchListener(
    private val host: MixerFragment,
    private val startX: Ref.FloatRef
) : View.OnTouchListener {
    override fun onTouch(view: android.view.View, ev: MotionEvent): Boolean {
        host.gestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                host.setControlsVisible(false)
                host.binding!!.equalizer.setVisibility(android.view.View.INVISIBLE)
                host.binding!!.textViewDesc.setVisibility(android.view.View.INVISIBLE)
                startX.element = ev.x
            }

            MotionEvent.ACTION_MOVE -> if (host.scrolled) {
                // Finger swiping
                val thisX = ev.x
                // The delta is previous minus current x, so a swipe left from 300 to 250 passes
                // +50. startX then moves forward, so each move applies only its own step.
                host.viewModel.volume.value = (host.viewModel.volume.value ?: 0f) + (startX.element - thisX)
                startX.element = thisX
            }

            MotionEvent.ACTION_UP -> {
                if (host.scrolled) {
                    val thisX = ev.x
                    host.viewModel.volume.value = (host.viewModel.volume.value ?: 0f) + (startX.element - thisX)
                }
                view.performClick()
                // This restores the controls to host's stored controlsVisible flag rather than
                // forcing them visible.
                host.setControlsVisible(host.controlsVisible)
                host.binding!!.equalizer.setVisibility(android.view.View.VISIBLE)
                host.binding!!.textViewDesc.setVisibility(android.view.View.VISIBLE)
                LogHelper.log(
                    Logger,
                    "has scrolled manually",
                    arrayOf<Any>(),
                    "has scrolled manually"
                )
                host.scrolled = false
            }
        }
        // Returning true consumes every event, so this listener keeps receiving the rest of the
        // gesture.
        return true
    }
}
