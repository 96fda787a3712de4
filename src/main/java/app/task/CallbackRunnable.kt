/*
 * Makes one parameterless call on target, chosen by kind, after casting target to the type that
 * branch expects. DispatchRunnable uses kind 3 as the end action of the calibration circle
 * animation.
 */
package app.task

import app.camera.surface.CameraPreviewHolder
import network.RequestDispatcher
import presenter.PresenterHost
import ui.visualcalibration.VisualCalibrationFragment
import widget.EventSource

/**
 * Parameterless callback; [kind] selects which operation is invoked on [target].
 */
class CallbackRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Takes the arguments in the other order and discards the third one.
     */
    constructor(kind: Int, target: Any, ignored: Any?) : this(target, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val t = target as SingleCallback
                t.markInvoked()
                t.checkInvocation()
                throw IllegalStateException("One and only one callback is allowed.")
            }
            1 -> (target as CameraPreviewHolder).reopen()
            2 -> (target as EventSource.EventAdapter).onSuccess()
            // This runs when the slide-back animation started by DispatchRunnable kind 4 finishes.
            3 -> (target as VisualCalibrationFragment).stopCircleAnimation()
            4 -> (target as RequestDispatcher.SuccessCallback).invoke()
            else -> {
                val host = target as PresenterHost
                // The host is passed to attachView as its own view.
                host.attachView(host)
            }
        }
    }
}
