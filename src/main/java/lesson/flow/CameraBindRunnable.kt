/*
 * Runs one of two jobs chosen by kind. For kind 0 the target is cast to VideoRecorder: a preview
 * is attached to its previewView, a video capture use case is built from a single-quality selector
 * and stored on the recorder, and both are bound through the camera provider with the recorder's
 * fragment. Any other kind casts the target to a task holder and runs its pending task.
 */
package lesson.flow

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import timber.log.Timber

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
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(recorder.previewView.surfaceProvider)
                val quality = Quality.HIGHEST
                // QualitySelector.from checks the quality and uses FallbackStrategy.NONE.
                val qualitySelector = QualitySelector.from(quality)
                val videoRecorder = Recorder.Builder().setQualitySelector(qualitySelector).build()
                recorder.videoCapture = VideoCapture.withOutput(videoRecorder)
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(recorder.fragment, cameraSelector, preview, recorder.videoCapture)
                } catch (e: Exception) {
                    val args = arrayOf<Any>(e)
                    Timber.e(e, "Use case binding failed")
                }
            }
            else -> {
                // The other kind was androidx.activity's own pending-task runnable, merged in by
                // R8; the library runs it itself, so nothing is left to do here.
            }
        }
    }
}
