/*
 * Runnable that runs one of two deferred UI actions on target, chosen by kind; target's real type
 * must match the branch taken or the cast throws.
 */
package app.video2

import com.lorsaria.amped.videofragment.VideoFragment
import android.view.View
import app.deferred.DeferredHost

internal class DeferredAction(val target: Any, val kind: Int): Runnable {
        // kind 0 hides the fragment's overlay, any other kind updates the host
        override fun run() {
            when (kind) {
                0 -> (target as VideoFragment)
                    .binding!!.overlay?.visibility = View.GONE
                else -> {
                    val holder = target as DeferredHost
                    holder.update(holder.source.value)
                }
            }
        }
    }
