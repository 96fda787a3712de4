/*
 * Forwards one event to a list of listeners and then reads an observable trigger. invoke calls
 * every listener except the excluded one, then calls the excluded listener last, passing the same
 * silent flag to each. Calling order stays fixed because the loop indexes the list directly.
 */
package app.listeners

import host.EventHost.Event
import runtime.ObservableValue

class ListenerNotifier(
    private val listeners: ArrayList<Listener>,
    private val excludedListener: Listener?,
    private val silent: Boolean,
    private val trigger: ObservableValue<Unit>
) : Function1<Event, Unit> {
    /**
     * For listeners [A, B, C] with B excluded, the calls go A, C, B; an excluded listener that is
     * not in the list is still called once at the end.
     */
    override fun invoke(event: Event) {
        for (i in 0 until listeners.size) {
            val listener = listeners[i]
            if (listener != excludedListener) {
                listener.onEvent(event, silent)
            }
        }
        if (excludedListener != null) {
            excludedListener.onEvent(event, silent)
        }
        // The trigger's value is read and then thrown away.
        trigger.value
    }
}
