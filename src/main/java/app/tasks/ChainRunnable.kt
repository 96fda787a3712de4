/*
 * Runs one of six actions chosen by kind, casting first and second as that action needs. Kind 4 is
 * the end action of the animation started by ComboRunnable kind 3: it logs the item's name, hides
 * the view and drops item.animator. The secondary constructor fixes kind 5 and ignores extra; kind
 * 5 only reads the class of each value, so it throws if either is null.
 */
package app.tasks

import android.view.View
import android.widget.ImageView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import effects.ImageEffects
import logging.Logger

class ChainRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    constructor(owner: u3.c_2.g_2, output: u3.s_2, extra: X2.H_2) : this(5, owner, output)

    override fun run() {
        when (kind) {
            // d() runs on first always and on second only when it is non-null.
            0 -> {
                (first as androidx.camera.core.m_2).d()
                val other = second as androidx.camera.core.m_2?
                if (other != null) {
                    other.d()
                }
            }

            1 -> {
                val campaignId = first as String
                val tracker = second as C7.b_2
                // fails when c is not set
                tracker.c.javaClass
                val currentTimeMillis = System.currentTimeMillis()
                // The entry pairs campaignId with the wall-clock time at which the task runs, not
                // when it was created.
                val entry = G7.a_2(campaignId, currentTimeMillis)
                tracker.b.add(entry)
            }

            2 -> {
                (first as androidx.camera.view.PreviewView.a).`this$0`.y.a(second as androidx.camera.core.o_2)
            }

            3 -> {
                val source = second as TaskCompletionSource<*>
                ImageDownload.c(first as ImageDownload, source)
            }

            4 -> {
                val item = first as ImageEffects.Item
                val view: ImageView = second as ImageView
                Logger.instance.log(
                    StringBuilder().append(item.name).append(" end animation")
                        .toString()
                )
                // INVISIBLE, unlike GONE, keeps the view's layout space.
                view.visibility = View.INVISIBLE
                item.animator = null
            }

            else -> {
                (first as u3.c_2.g_2).javaClass
                (second as u3.s_2).javaClass
            }
        }
    }
}
