/*
 * Collects four independent callback implementations in one class. The first answers a surface
 * request with a new Surface backed by an offscreen SurfaceTexture. The second checks the key type
 * and FIPS compatibility before returning a marker object. The third fetches cloudbridge settings
 * with a Graph GET when access is granted, and the fourth only type-checks its argument. The
 * methods share no state, so they can be called in any order; the companion object adds two string
 * helpers.
 */
package app.sdk

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.camera.core.k_2
import androidx.camera.core.o_2
import app.shared.EmptyMarkerB
import app.util.EventDispatcher
import app.util.Logger
import cloudbridge.CloudBridgeCallback
import cloudbridge.CloudBridgeSettings
import com.google.crypto.tink.internal.p_2
import events.ButtonClickedEvent
import executors.ExecutorUtils
import features.FeatureGate
import fips.FipsUtil
import graph.GraphRequest
import graph.HttpMethod
import graph.LoggingBehavior
import graph.SdkSettings
import listeners.Listener
import org.json.JSONException
import surfaces.SurfaceReleaser
import throwables.ThrowableUtils
import java.security.GeneralSecurityException

class SdkHelper : p_2.a_2, k_2.d_2, FeatureGate.Callback, EventDispatcher.Event {
    override fun a(surfaceRequest: o_2) {
        val surfaceTexture = SurfaceTexture(0)
        // The default buffer size comes from surfaceRequest.b's width and height and is set before
        // the Surface wraps the texture, so frames written to it take that size.
        surfaceTexture.setDefaultBufferSize(surfaceRequest.b.width, surfaceRequest.b.height)
        surfaceTexture.detachFromGLContext()
        val inputSurface = Surface(surfaceTexture)
        // Only this call and the SurfaceReleaser hold the Surface and texture made here, and the
        // releaser is handed both.
        surfaceRequest.a(
            inputSurface,
            ExecutorUtils.callbackExecutor(),
            SurfaceReleaser(inputSurface, surfaceTexture)
        )
    }

    @Throws(GeneralSecurityException::class)
    override fun d(parameters: ButtonClickedEvent): Any {
        // Only AES-CMAC keys are accepted
        parameters as CmacKey
        val primitive = EmptyMarkerB()
        // The cast runs first, so a key of the wrong type fails with a cast error before this
        // check can throw GeneralSecurityException.
        if (!FipsUtil.AlgorithmCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return primitive
    }

    override fun onResult(accessed: Boolean) {
        if (accessed) {
            val appEventsLoggerClass = CloudBridgeSettings.tag
            val flushBehavior: LoggingBehavior = LoggingBehavior.APP_EVENTS
            try {
                val callback: CloudBridgeCallback =
                    CloudBridgeCallback()
                // Nothing happens when accessed is false; the request path is the fixed settings
                // route followed by SdkSettings.pathSuffix().
                val request = GraphRequest(
                    null,
                    "/cloudbridge_settings" + SdkSettings.pathSuffix(),
                    null,
                    HttpMethod.GET,
                    callback, 32
                )

                Logger.logEntity(
                    flushBehavior,
                    appEventsLoggerClass as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // Only JSONException is caught and logged; any other failure from building or
                // executing the request reaches the caller.
                request.execute()

            } catch (exception: JSONException) {
                val loggedEvent = ThrowableUtils.toLogString(exception)
                Logger.logEntity(
                    flushBehavior,
                    appEventsLoggerClass as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    loggedEvent
                )
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Only checks that a listener of the expected type was passed
        listener as Listener
    }

    companion object {
        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            // Appends to the caller's builder without clearing it and returns all of its text;
            // null parts append as "null", so a builder holding "x" with "a", null, "c" gives
            // "xanullc".
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun logDebug(value: Int, prefix: String, tag: String?) {
            Log.d(tag, StringBuilder(prefix).append(value).toString())
        }
    }
}
