/*
 * Runs one deferred action chosen by type: a 500 ms fade-in of a view on the result activity,
 * removal of a surface listener, abandoning a camera request and closing its session, or swapping
 * in a new preview surface texture.
 */
package app.result

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import app.camera.CameraController
import app.preview.CameraPreviewSurface
import app.video.output.FutureRegistry
import app.video.output.SurfaceListener
import com.lorsaria.amped.result.ResultActivity

class ResultDeferredRunnable(val type: Int, val target: Any, val argument: Any)
    : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ResultActivity
                val view = argument as View
                // The animator is kept on the activity. Its end action is a type 0
                // RecorderCallbackRunnable, which calls onFadeInEnd with the same view once alpha
                // reaches 1.
                activity.fadeAnimator = view.animate().alpha(1.0f).setDuration(500L)
                    .withEndAction(RecorderCallbackRunnable(0, activity, view))
            }
            1 -> {
                (target as FutureRegistry).listeners.remove(argument as SurfaceListener)
            }
            2 -> {
                val controller = target as CameraController
                val current = controller.pendingRequest
                // The pending fields are cleared only when the stored request is the same instance
                // as argument, but the session is closed either way.
                if (current != null && current === argument) {
                    controller.pendingRequest = null
                    controller.pendingTarget = null
                }
                val session = controller.session
                if (session != null) {
                    session.close()
                    controller.session = null
                }
            }
            else -> {
                val preview = target as CameraPreviewSurface
                val oldTexture = preview.surfaceTexture
                val oldSurface = preview.surface
                val texture = argument as SurfaceTexture
                val surface = Surface(texture)
                preview.surfaceTexture = texture
                preview.surface = surface
                // Callbacks receive the new surface before the old texture and surface are
                // released, so they are switched away before the old ones become unusable.
                for (callback in preview.callbacks) {
                    callback.onSurfaceChanged(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
        }
    }
}
