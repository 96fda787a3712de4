/*
 * Runs one of seven small operations on an untyped target, chosen by the integer kind. Each branch
 * casts target to the type it needs, so pairing a kind with the wrong target throws
 * ClassCastException when run() executes. The calibration branch chains to CallbackRunnable with
 * kind 3 once its animation ends.
 */
package app.task

import android.content.IntentFilter
import android.view.animation.LinearInterpolator
import geofence.GeofenceController
import network.ConnectionMonitor
import player.PlayerController
import screen.ScreenController
import ui.visualcalibration.VisualCalibrationFragment
import widget.ItemListView

/**
 * Runnable that performs one of several operations on [target], chosen by [kind].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as TaskQueueHolder
                // activeRequest is cleared before the completion call, so onTaskComplete already
                // sees no active request.
                holder.activeRequest = null
                holder.onTaskComplete()
            }
            1 -> (target as ScreenController).requestPreviewUpdate()
            // The timer starts before the pending action is requested, with 2000L as the delay
            // argument.
            2 -> { val t = target as PlayerController; t.playbackTimer.start(); t.requestAction(t.pendingAction, 2000L) }
            3 -> (target as ItemListView.ItemState).selectedIndex = -1
            4 -> {
                val t = target as VisualCalibrationFragment
                // Any running circle animation is cancelled first, so two animators never move
                // imageTwo at once. binding!! throws if the view binding is gone.
                t.circleAnimation?.cancel()
                // Slides the circle back to x = 0, then runs the fragment's end callback.
                val animator = t.binding!!.imageTwo.animate().x(0.0f).setDuration(1900L)
                    .setInterpolator(LinearInterpolator()).withEndAction(CallbackRunnable(t, 3))
                // The new animator is stored so that a later run can cancel it.
                t.circleAnimation = animator
                animator?.start()
            }
            5 -> (target as ConnectionMonitor.ConnectionCallback).onConnectivityChanged()
            else -> {
                val t = target as GeofenceController
                val filter = IntentFilter("com.emarsys.sdk.GEOFENCE_ACTION")
                t.context.registerReceiver(t.geofenceReceiver, filter)
            }
        }
    }
}
