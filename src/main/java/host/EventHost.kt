/*
 * Host of the events that ListenerNotifier forwards to its listeners.
 */
package host

class EventHost {

    /**
     * One event handed to every listener.
     */
    class Event
}
