/*
 * Told of each event that ListenerNotifier forwards, with its silent flag.
 */
package app.listeners

import host.EventHost.Event

interface Listener {
    fun onEvent(event: Event, silent: Boolean)
}
