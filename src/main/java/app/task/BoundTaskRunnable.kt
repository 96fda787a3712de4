/*
 * Runs one of five operations, chosen by kind, that each need a target and an argument. Both
 * values are cast per branch, so a kind paired with the wrong types throws ClassCastException. The
 * camera branch builds a preview input surface from the renderer's GL texture and hands it to a
 * CameraX SurfaceRequest. The text-field branch runs a handler behind FensaTix. The other
 * branches remove a pending request, apply a config, or report a failed session configuration.
 */
package app.task

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.camera.core.SurfaceRequest
import app.camera.surface.CameraPreviewHolder
import app.camera.surface.SurfaceResultListener
import config.ConfigApplier
import config.ConfigObj
import fensatix.FensaTix
import session.SessionStateCallbacks
import textfield.TextFieldHandler

/**
 * Runnable that binds one target and one argument; [kind] selects the operation.
 */
class BoundTaskRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            // If the request is no longer pending, remove returns false and nothing changes.
            0 -> (target as TaskQueueHolder).pendingRequests.remove(argument as TaskRequest)
            1 -> {
                val holder = target as CameraPreviewHolder
                holder.inputSurfaceCount++
                val renderer = holder.renderer
                // Both renderer checks run before any texture work, because the SurfaceTexture
                // below attaches to renderer.textureName in the current GL context.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                // Creates an input surface backed by the renderer's texture and hands it to the request.
                val texture = SurfaceTexture(renderer.textureName)
                val request = argument as SurfaceRequest
                val size = request.resolution
                // The buffer size matches the requested resolution, so a 1920x1080 request gets
                // 1920x1080 frames.
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val listener = SurfaceResultListener(holder, texture, surface)
                // The listener keeps the texture and surface, so it can act on them when the
                // request reports its result. Callbacks run on glExecutor.
                request.provideSurface(surface, holder.glExecutor, listener)
                // Each new frame notifies holder through glHandler.
                texture.setOnFrameAvailableListener(holder, holder.glHandler)
            }
            2 -> {
                val view = target as View
                val handler = argument as TextFieldHandler
                // Once FensaTix has flagged TextFieldHandler, the handler is skipped entirely.
                // Any throwable it raises goes to FensaTix and is not propagated.
                if (!FensaTix.isObjectCrashing(TextFieldHandler::class.java)) {
                    try {
                        // Views that are not an EditText are left untouched.
                        if (view is EditText) {
                            handler.handleEditText(view)
                        }
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(TextFieldHandler::class.java, e)
                    }
                }
            }
            3 -> {
                val config = argument as ConfigObj
                (target as ConfigApplier).applyConfig(config)
            }
            else -> (target as SessionStateCallbacks.Adapter).stateCallback.onConfigureFailed(argument as CameraCaptureSession)
        }
    }
}
