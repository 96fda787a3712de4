/*
 * Runs one of five tasks chosen by kind, casting first and second to what that task needs. Kind 0
 * feeds imageCapture through the pipeline's processor under its lock, kind 3 starts an animation
 * whose end action is ChainRunnable kind 4, and the default kind probes the classpath and stores
 * the result as a bitmask.
 */
package app.tasks

import B.E_2
import B.Z_2
import B.t0_2
import B.u0_2
import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import effects.ImageEffects
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

class ComboRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val pipeline = first as E_2
                val imageCapture = second as androidx.camera.core.i_2
                val closed = synchronized(pipeline.h) {
                    pipeline.i
                }
                if (!closed) {
                    val processResolution = Size(imageCapture.b(), imageCapture.a())
                    // fails when no image info is set
                    pipeline.g!!
                    // The first key of g.c().a gives the stage id and its Int value gives the
                    // stage; g is handed to the proxy before it is cleared below.
                    val captureStageId = pipeline.g.c().a.keys.iterator().next() as String
                    val captureStage = pipeline.g.c().a[captureStageId] as Int
                    val proxy = t0_2(imageCapture, processResolution, pipeline.g)
                    pipeline.g = null
                    val bundle = u0_2(Collections.singletonList(captureStage), captureStageId)
                    bundle.c(proxy)
                    // A failure in b.d is only logged, so j is still reset under pipeline.h and
                    // e() is still called after the lock is released, whether or not the pipeline
                    // was closed.
                    try {
                        pipeline.b.d(bundle)
                    } catch (e: Exception) {
                        Z_2.b("CaptureProcessorPipeline", "Post processing image failed! " + e.message)
                    }
                }
                synchronized(pipeline.h) {
                    pipeline.j = false
                }
                pipeline.e()
            }

            1 -> {
                // The consumer is read from the AtomicReference when the task runs, so whichever
                // one is set at that moment receives the wrapped processor.
                val processor = first as M.p_2
                ((second as AtomicReference<*>).get() as q2.a_2<Any?>).accept(
                    androidx.camera.core.b_2(processor)
                )
            }

            2 -> {
                (first as O.H_2).c.execute(O.y_2(second as U.y_2, 0))
            }

            3 -> {
                val item = first as ImageEffects.Item
                val view: View = second as ImageView
                // Over 3000 ms at a constant rate the view turns two full rotations (720 degrees),
                // moves 1000 px down and fades to transparent; the animator stays in item.animator
                // until the end action clears it.
                item.animator = view.animate().rotation(720.0f).translationY(1000.0f).alpha(0.0f)
                    .setDuration(3000L).setInterpolator(LinearInterpolator())
                    .withEndAction(ChainRunnable(4, item, view))
            }

            else -> {
                val context = first as Context
                val logger = second as g8.m_2
                val bundle = Bundle()

                // The two arrays are parallel: class name i sets key i and bit i, so they must
                // keep the same length and order.
                val facebookSdkLibs = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                val libKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                // With only the first two classes present, bitmask ends as 0b11, that is 3.
                var bitmask = 0
                var index = 0
                while (true) {
                    val next = index + 1

                    try {
                        Class.forName(facebookSdkLibs[index])
                        bundle.putInt(libKeys[index], 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }

                    // The hard-coded 10 is the last index of the 11-entry arrays, so the loop
                    // stops after every class has been checked.
                    if (next > 10) {
                        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        // The preference and event are written only when the mask differs from the
                        // stored one (default 0), so a device with none of the classes never logs.
                        if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                            prefs.edit().putInt("kitsBitmask", bitmask).apply()
                            logger.f(bundle, "fb_sdk_initialize")
                        }
                        return
                    } else {
                        index = next
                    }
                }
            }
        }
    }
}
