/*
 * What made HeadsetStateTracker decide its state: its first computation, or a device change.
 */
package app.media

enum class DeviceAction {
    INIT,
    DEVICE_ADDED,
    DEVICE_REMOVED
}
