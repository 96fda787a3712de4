/*
 * Dispatches on kind to one of six unrelated jobs, each casting target and payload to the types it
 * expects. The jobs are notifying a state listener with a camera, completing a pending capture,
 * releasing a surface session whose active surface is the payload, feeding a new encoder surface
 * into a video recorder, finishing a capture session close, and turning a geofence event into
 * stored and tracked triggers. A kind paired with the wrong target or payload fails with
 * ClassCastException at the first cast. The class keeps no state of its own, and kinds 3 and 4
 * hold the recorder's or repository's lock while they change that object's fields or collections.
 */
package app.tasks

import android.view.Surface

import androidx.camera.core.i_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.l_2
import androidx.camera.core.o_2

import analytics.Analytics
import analytics.AnalyticsComponents
import capture.PendingCapture
import component.AppComponent
import diagnostics.CallerInfo
import dispatch.EventDispatcher
import events.TrackedEvent
import geofence.GeofenceMonitor
import injection.ComponentProvider
import location.GeofenceEntry
import location.GeofenceEvent
import model.GeofenceTrigger
import observable.StateNotifier
import processing.ProcessingSurface
import recording.EncoderSurfaceListener
import recording.RecorderCallback
import recording.SurfaceSession
import recording.VideoRecorder
import session.CaptureSession
import session.SessionBase
import trigger.TriggerType

import java.util.Objects

/**
 * A [Runnable] that runs one of several camera, capture session and geofence tasks,
 * chosen by [kind].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Takes the enclosing instance of the l_2.b target and passes it to the listener's
                // onChanged.
                val camera = (target as l_2.b).`this$0`
                (payload as StateNotifier.Listener).onChanged(camera)
            }

            1 -> {
                (target as PendingCapture).complete()
                Objects.requireNonNull<Any?>(null)

                Objects.requireNonNull(payload as i_2)
            }

            2 -> {
                val session = target as SurfaceSession
                val current: DeferrableSurface = session.activeSurface
                // This is an identity comparison, so a surface that has since been replaced is
                // left alone and only the session's current surface leads to release.
                if ((payload as ProcessingSurface) === current) session.release()
            }

            3 -> {
                val listener = target as EncoderSurfaceListener
                val surface = payload as Surface
                val recorder = listener.recorder as VideoRecorder
                val request = listener.request as o_2
                // All reads and writes of the recorder's surface fields happen under its lock, so
                // this update cannot interleave with other code holding the same lock.
                synchronized(recorder.lock) {
                    LogUtil.debug(
                        "Recorder",
                        "Encoder surface updated: " + surface.hashCode() + ", Current surface: " + recorder.currentSurfaceInfo
                    )
                    // Branches on the state's ordinal, so reordering the state enum changes which
                    // states accept a surface: ordinals 0–3 and 6 accept one, 4 and 5 throw, and
                    // any other value does nothing.
                    when (recorder.state.ordinal) {
                        0, 1, 2, 3, 6 -> {
                            val latest = recorder.latestSurface
                            // This is a reference comparison, so an encoder that hands back the
                            // very same object only gets the log line.
                            if (latest !== surface) {
                                recorder.updateSurface(surface)
                                // First surface from the encoder: hand it to the request.
                                if (latest == null) {
                                    // The request receives a surface only when none was held
                                    // before, together with the recorder's executor and a
                                    // RecorderCallback, and then onSurfaceReady runs; later
                                    // surfaces only go through updateSurface.
                                    recorder.activeSurface = surface
                                    request.a(surface, recorder.executor, RecorderCallback(recorder, 0))
                                    recorder.onSurfaceReady()
                                }
                            } else {
                                LogUtil.debug("Recorder", "Video encoder provides the same surface.")
                            }
                        }

                        // The AssertionError propagates out of run, and synchronized releases the
                        // lock on the way out.
                        4, 5 -> throw AssertionError("Unexpected state on update of encoder surface " + recorder.state)

                        else -> {}
                    }
                }
            }

            4 -> {
                val session = target as CaptureSession
                val closed = payload as SessionBase
                val repository = session.repository
                // Clears the session from both the opening and closing collections, whichever
                // stage it was in; removing an absent element changes nothing.
                synchronized(repository.lock) {
                    repository.openingSessions.remove(session)
                    repository.closingSessions.remove(session)
                }
                // finishClose runs before the state callback, so the callback sees a session that
                // is already out of the repository.
                session.finishClose(closed)
                Objects.requireNonNull(session.stateCallback)

                session.stateCallback.onClosed(closed)
            }

            else -> {
                val store = (ComponentProvider.get() as AppComponent).geofenceTriggerStore()
                val event = payload as GeofenceEvent
                // Each geofence becomes one trigger carrying its requestId; a null geofence list
                // gives an empty list, so save still runs and nothing is tracked.
                val type = event.geofences?.map { geofence: GeofenceEntry ->
                    GeofenceTrigger(
                        geofence.requestId,
                        when (event.transition) {
                            // Transition 2 maps to EXIT, 4 maps to DWELLING and any other value
                            // maps to ENTER, so an event with transition 4 and two geofences
                            // yields two DWELLING triggers.
                            2 -> TriggerType.EXIT
                            4 -> TriggerType.DWELLING
                            else -> TriggerType.ENTER
                        },
                    )
                } ?: emptyList()

                // All triggers are saved in one call before any analytics event is built.
                store.save(type)
                for (trigger in type) {
                    val properties = mapOf(
                        "triggerType" to trigger.triggerType,
                        "geofenceId" to trigger.geofenceId,
                    )
                    val callerMethodName = CallerInfo.getCallerMethodName()
                    val trackedEvent = TrackedEvent(GeofenceMonitor::class.java, callerMethodName, emptyMap(), properties)
                    // Events are dispatched only when the analytics client exists; without it the
                    // triggers are still saved.
                    if (Analytics.instance.client != null) {
                        EventDispatcher.dispatch((AnalyticsComponents.get() as AppComponent).eventTracker(), 2, trackedEvent)
                    }
                }
            }
        }
    }
}
