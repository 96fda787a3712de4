/*
 * How a lesson session ended; value is the event_status sent with lesson events.
 */
package lessons

enum class EventStatus(val value: String) {
    COMPLETED("completed"),
    EXITED("exited")
}
