/*
 * Dispatches on kind to one of nine jobs, casting target and payload per branch. The jobs are
 * passing camera info to a handler, resolving a future from an observable's current value, handing
 * a completion source to Firebase Messaging, applying a queued playback update to a player,
 * recycling a symbol view, forwarding decoder counters, persisting an app event batch, restarting
 * an indexing timer, and running queued activity actions. The branches share no state with each
 * other; each one reads and writes fields of its own target. Branches 6 and 7 run only while
 * CrashGuard has not disabled their class, and they report any throwable to it rather than let it
 * escape.
 */
package app.tasks

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.camera.core.d_2
import androidx.camera.core.o_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.audio.a_2
import androidx.media3.exoplayer.e_2
import androidx.media3.exoplayer.g_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import actions.ActivityCommand
import activity.ActivityActionQueue
import appevents.AppEventBatch
import appevents.AppEventKey
import appevents.AppEventQueue
import appevents.AppEventStore
import checks.Checks
import indexing.IndexingScheduler
import keyboard.SymbolPanelFragment
import observable.ValueObservable
import platform.PlatformInfo
import playback.DecoderStats
import playback.PlaylistTimeline
import safety.CrashGuard

import java.util.Timer
import java.util.TimerTask

/**
 * A [Runnable] that runs one of several camera, playback, messaging and UI tasks,
 * chosen by [kind].
 */
class WorkRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    override fun run() {

        when (kind) {
            0 -> {
                val info = payload as d_2
                (target as o_2.h_2).a(info)
            }

            1 -> {
                val result = (target as ValueObservable).data.currentValue() as ValueObservable.Result<*>?
                val completer = payload as CallbackToFutureAdapter.Completer<Any?>
                // A null current value means the observable never received one, so the future
                // fails with IllegalStateException instead of completing with null; a present
                // Result completes with its value, which may itself be null.
                when (result) {
                    null -> completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                    else -> completer.set(result.value)
                }
            }

            2 -> {
                val completion = payload as TaskCompletionSource<String>
                FirebaseMessaging.d(target as FirebaseMessaging, completion)
            }

            3 -> {
                val player = target as e_2
                val eventQueueEntry = payload as g_2.d_2
                player.H -= eventQueueEntry.c
                val pendingAcks = player.H
                if (eventQueueEntry.d) {
                    player.I = eventQueueEntry.e
                    player.J = true
                }
                if (pendingAcks == 0) {
                    val newTimeline = eventQueueEntry.b.timeline

                    // Reset the masking position when the timeline turns empty.
                    if (!player.i0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.j0 = -1
                        player.k0 = 0L
                    }

                    if (!newTimeline.isEmpty()) {
                        // The check fails when the playlist's child timeline count differs from
                        // the size of player.o, because entry i receives child timeline i.
                        val childTimelines = (newTimeline as PlaylistTimeline).timelines.toList()
                        // copies the timelines to this same-length list.
                        Checks.checkState(childTimelines.size == player.o.size)
                        childTimelines.indices.forEach { i ->
                            (player.o[i] as e_2.d_2).b = childTimelines[i]
                        }
                    }
                    var positionDiscontinuity = false
                    var discontinuityWindowStartPositionUs = -9223372036854775807L

                    // A pending J asks for a discontinuity check, and one is reported when the
                    // period id or the discontinuity start position differs from the state held in
                    // i0.
                    if (player.J) {
                        positionDiscontinuity = (eventQueueEntry.b.periodId != player.i0.periodId ||
                            eventQueueEntry.b.discontinuityStartPositionUs != player.i0.positionUs)
                        if (positionDiscontinuity) {
                            // With a non-empty timeline and a period id whose b() is false, the
                            // position adds the period's positionInWindowUs, so a start of
                            // 2,000,000 with an offset of 500,000 gives 2,500,000; otherwise the
                            // start position is used unchanged.
                            if (!newTimeline.isEmpty() && !eventQueueEntry.b.periodId.b()) {
                                val mediaPeriodId = eventQueueEntry.b.periodId
                                val newWindowPositionUs = eventQueueEntry.b.discontinuityStartPositionUs
                                val period = player.n
                                newTimeline.getPeriodByUid(mediaPeriodId.a, period)
                                discontinuityWindowStartPositionUs = newWindowPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityWindowStartPositionUs = eventQueueEntry.b.discontinuityStartPositionUs
                            }
                        }
                    }
                    // J is cleared before G0, so a later batch checks for a discontinuity only if
                    // its own entries set J again.
                    player.J = false
                    player.G0(
                        eventQueueEntry.b,
                        1,
                        positionDiscontinuity,
                        player.I,
                        discontinuityWindowStartPositionUs,
                        -1,
                        false
                    )
                }
            }

            4 -> {
                val fragment = target as SymbolPanelFragment
                val symbolView: View = payload as TextView
                val cache = fragment.parentPanel().symbolViewCache()
                // The view is hidden before it goes onto the cache's recycled stack, so whoever
                // pops it gets a hidden view.
                symbolView.visibility = View.GONE
                cache.recycled.push(symbolView)
            }

            5 -> {
                val dispatcher = target as a_2
                val counters = payload as DecoderStats
                synchronized(counters) {}
                val listener = dispatcher.b
                val sdkInt = PlatformInfo.sdkInt
                listener.`this$0`.r.L(counters)
            }

            6 -> {
                val key = target as AppEventKey
                val batch = payload as AppEventBatch
                // The whole branch is skipped while CrashGuard has disabled AppEventQueue, and a
                // throwable from persisting is reported rather than rethrown.
                if (!CrashGuard.isDisabled(AppEventQueue::class.java)) {
                    try {
                        AppEventStore.persist(key, batch)
                    } catch (e: Throwable) {
                        CrashGuard.report(AppEventQueue::class.java, e)
                    }
                }
            }

            7 -> {
                val scheduler = target as IndexingScheduler
                val task: TimerTask = payload as IndexingScheduler.IndexingTask
                if (!CrashGuard.isDisabled(IndexingScheduler::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer first means at most one timer from
                            // this path runs the task, starting at once and repeating every 1000
                            // ms. A TimerTask can be scheduled only once, so passing one already
                            // scheduled throws IllegalStateException, which the inner catch logs.
                            scheduler.timer?.cancel()
                            scheduler.lastRequest = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            scheduler.timer = timer
                        } catch (e: Exception) {
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        // The outer catch takes Errors, and anything thrown while logging, and
                        // reports them to CrashGuard.
                        CrashGuard.report(IndexingScheduler::class.java, e)
                    }
                }
            }

            else -> {
                val queue = target as ActivityActionQueue
                val command = payload as ActivityCommand
                val activity: Activity? = queue.activityTracker.currentActivity()
                val pending = queue.pendingActions
                // The command is always queued first, so with no current activity it waits until a
                // later run finds one.
                pending.add(command)
                // Run the queued actions once an activity is available.
                if (activity != null) {
                    // If an action throws, clear is never reached and every queued action stays
                    // queued, including those that already ran.
                    for (action in pending) {
                        action.perform(activity)
                    }
                    pending.clear()
                }
            }
        }
    }
}
