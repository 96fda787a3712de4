/*
 * The kind of audio output route in use: no headphones, wired headphones, or Bluetooth with or
 * without a latency calibration.
 */
package app.media

enum class RouteType {
    NO_HEADPHONE,
    WIRED,
    BT_CALIBRATED,
    BT_UNCALIBRATED
}
