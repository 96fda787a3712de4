/*
 * The lesson's view of the headphones: the tracker that follows their connection, and whether
 * the headphone monitor is active. While it is active the engine's feedback is not scored.
 */
package app.media

class HeadphoneMonitor(val connection: HeadsetStateTracker) {

    var active: Boolean = false

    fun isActive(): Boolean = active
}
