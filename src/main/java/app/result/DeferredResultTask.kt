/*
 * Runs one deferred step selected by type: a pending step of the result activity, a camera surface
 * task, a recording start decision on a VideoRecorder, or g() on the remaining target. For the
 * recorder, the decision is made while holding recorder.lock. startRecording or stopPending is
 * then called after the lock is released, so neither runs inside the synchronized block.
 */
package app.result

import app.camera.surface.CameraSurfaceTask
import app.video.PendingRecordingStop
import app.video.VideoRecorder
import app.video.VideoSource
import com.lorsaria.amped.result.ResultActivity

class DeferredResultTask(val target: Any, val type: Int)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> (target as ResultActivity).runPendingStep()
            1 -> (target as CameraSurfaceTask).execute()
            2 -> {
                val recorder = target as VideoRecorder
                // These locals carry the decision out of the synchronized block; the branches are
                // exclusive, so at most one of recording and pendingStop ends up non-null.
                var startFlag = false
                var recording: VideoRecorder.RecordingHandle? = null
                var errorCode = 0
                var pendingStop: PendingRecordingStop? = null
                synchronized(recorder.lock) {
                    val ordinal = recorder.state.ordinal
                    // Only the states with ordinals 1 and 2 are handled; the flag is set for ordinal 2
                    if (ordinal == 1 || ordinal == 2) {
                        val flag = ordinal != 1
                        if (recorder.activeRecording == null) {
                            // With no active recording and an inactive video source, the pending
                            // recording is taken and cleared, internal state is reset and
                            // errorCode 4 goes to stopPending. Otherwise a recording is created
                            // from the current state and started with the flag.
                            if (recorder.videoSourceState == VideoSource.State.INACTIVE) {
                                pendingStop = recorder.pendingRecording
                                recorder.pendingRecording = null
                                recorder.resetInternalState()
                                errorCode = 4
                                startFlag = flag
                            } else {
                                recording = recorder.createRecording(recorder.state)
                                startFlag = flag
                            }
                        } else {
                            startFlag = flag
                        }
                    }
                }
                val finalRecording = recording
                val finalStop = pendingStop
                if (finalRecording != null) {
                    recorder.startRecording(finalRecording, startFlag)
                } else if (finalStop != null) {
                    recorder.stopPending(finalStop, errorCode)
                }
            }
            else -> (target as com.google.android.material.timepicker.c_2).g()
        }
    }
}
