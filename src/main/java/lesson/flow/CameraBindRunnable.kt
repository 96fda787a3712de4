/*
 * Runs one of two jobs chosen by kind. For kind 0 the target is cast to VideoRecorder: a preview
 * is attached to its previewView, a video capture use case is built from a single-quality selector
 * and stored on the recorder, and both are bound through the camera provider with the recorder's
 * fragment. Any other kind casts the target to a task holder and runs its pending task.
 */
package lesson.flow

import O.H_2
import O.b0_2
import O.q_2
import O.u_2
import O.v_2
import java.util.Arrays

/**
 * Kind 0 binds the preview and video capture use cases of a [VideoRecorder];
 * any other kind runs and clears the pending task held by the target.
 */
class CameraBindRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val recorder = target as VideoRecorder
                val cameraProvider = recorder.cameraProvider
                val preview = androidx.camera.core.k_2.b_2().c()
                preview.y(recorder.previewView.surfaceProvider)
                val executor = H_2.Z
                val mediaSpecBuilder = q_2.a()
                val quality = u_2.f
                val fallbackStrategy = O.n_2.a
                P1.a_2.j(quality, "quality cannot be null")
                P1.a_2.j(fallbackStrategy, "fallbackStrategy cannot be null")
                // Any quality not contained in u_2.h is rejected before the selector is built.
                P1.a_2.g(u_2.h.contains(quality), "Invalid quality: " + quality)
                val qualitySelector = v_2(Arrays.asList<u_2>(quality), fallbackStrategy)
                val videoSpec = mediaSpecBuilder.a
                // The media spec builder must already carry a video spec; the selector is written
                // into a rebuilt copy of it, which then replaces the original.
                if (videoSpec == null) {
                    throw IllegalStateException("Property \"videoSpec\" has not been set")
                }
                val videoSpecBuilder = videoSpec.f()
                videoSpecBuilder.a = qualitySelector
                mediaSpecBuilder.a = videoSpecBuilder.a()
                val videoRecorder = H_2(mediaSpecBuilder.a(), executor, executor)
                val captureBuilder = b0_2.b_2(videoRecorder)
                recorder.videoCapture = b0_2(P.a_2(androidx.camera.core.impl.n_2.D(captureBuilder.a)))
                val cameraSelector = B.q_2.b
                try {
                    cameraProvider.b()
                    cameraProvider.a(recorder.fragment, cameraSelector, preview, recorder.videoCapture)
                } catch (e: Exception) {
                    val args = arrayOf<Any>(e)
                    Cg.a_2.a.c("Use case binding failed", *args)
                }
            }
            else -> {
                val taskHolder = target as androidx.activity.j_2.j_3
                val pendingTask = taskHolder.b
                if (pendingTask != null) {
                    pendingTask.run()
                    // The field is cleared only after the task returns, so a later call does
                    // nothing; if run throws, the task stays set.
                    taskHolder.b = null
                }
            }
        }
    }
}
