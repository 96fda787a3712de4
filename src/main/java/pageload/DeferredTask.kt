/*
 * A Runnable that does one of three jobs by kind. Kind 0 dispatches a PageLoadClient's listener
 * and kind 1 invalidates an activity's menu. Any other kind decrements a CounterHolder and fires
 * its callback when the count reaches zero.
 */
package pageload

import androidx.activity.ComponentActivity
import refcount.CounterHolder

class DeferredTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // The target is cast by kind, so a target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                val client = target as PageLoadClient
                client.listener.dispatch()
            }

            1 -> {
                val activity = target as ComponentActivity
                activity.invalidateMenu()
            }

            else -> {
                val holder = target as CounterHolder
                holder.count--
                if (holder.count <= 0) {
                    if (holder.count < 0) {
                        throw IllegalStateException(holder.count.toString())
                    }
                    holder.callback.dispatch()
                }
            }
        }
    }
}
