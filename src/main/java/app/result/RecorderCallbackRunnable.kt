/*
 * Runs one callback selected by type with a target and an argument: ending a fade-in on the result
 * activity, applying a video source state change to a VideoRecorder, or removing a completer from
 * a FutureRegistry. The recorder branch always stores the new state first and acts only when it
 * differs from the previous one; a repeated state is just logged.
 */
package app.result

import android.view.View
import logging.Logger
import app.video.VideoRecorder
import app.video.VideoSource
import app.video.output.FutureRegistry
import com.lorsaria.amped.result.ResultActivity

class RecorderCallbackRunnable(val type: Int, val target: Any, val argument: Any)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ResultActivity
                val view = argument as View
                activity.onFadeInEnd(view)
            }
            1 -> {
                val recorder = target as VideoRecorder
                val previousState = recorder.videoSourceState
                val newState = argument as VideoSource.State
                recorder.videoSourceState = newState
                if (previousState != newState) {
                    Logger.d("Recorder", "Video source has transitioned to state: $newState")
                    // Becoming INACTIVE either rebuilds the video setup when no encoder exists or
                    // finishes the in-progress recording with code 4, if there is one.
                    if (newState == VideoSource.State.INACTIVE) {
                        if (recorder.videoEncoder == null) {
                            recorder.releaseVideo()
                            recorder.setupVideo(null)
                        } else {
                            val inProgress = recorder.inProgressRecording
                            if (inProgress != null) {
                                recorder.finishRecording(inProgress, 4, null)
                            }
                        }
                    } else if (newState == VideoSource.State.ACTIVE_NON_STREAMING) {
                        val future = recorder.sourceTimeoutFuture
                        // Output resumes only if a timeout future exists and cancel(false)
                        // succeeds, meaning it had not already completed or been cancelled; false
                        // means a running task is not interrupted.
                        if (future != null && future.cancel(false)) {
                            val encoderOutput = recorder.encoderOutput
                            if (encoderOutput != null) {
                                VideoRecorder.resumeOutput(encoderOutput)
                            }
                        }
                    }
                } else {
                    Logger.d("Recorder", "Video source transitions to the same state: $newState")
                }
            }
            else -> {
                (target as FutureRegistry).completers.remove(argument as androidx.concurrent.futures.b_2.a_2<*>)
            }
        }
    }
}
