/*
 * Extension functions that classify a route from its isDeviceSpeaker and isBluetooth flags and
 * format it for logs. RouteMonitor uses them for both state and log text.
 */
package app.media

import androidx.mediarouter.media.MediaRouter.RouteInfo

/**
 * A human readable description of the route.
 */
fun RouteInfo.describe(): String {
    return "{" +
            "name=${this.name}, " +
            "type=${this.routeTypeOf()}, " +
            "isSelected=${this.isSelected}" +
            "}"
}

/**
 * The type of the route
 */
fun RouteInfo.routeTypeOf(): RouteType {
    // The speaker flag is checked first, so a route flagged as both speaker and Bluetooth counts
    // as NO_HEADPHONE.
    return if (this.isDeviceSpeaker) {
        RouteType.NO_HEADPHONE
    } else if (this.isBluetooth) {
        if (!this.isBluetooth) RouteType.BT_CALIBRATED
        else RouteType.BT_UNCALIBRATED
    } else {
        RouteType.WIRED
    }
}

/**
 * Whether the route corresponds to a wired device.
 */
fun RouteInfo.isWiredRoute(): Boolean {
    return !this.isBluetooth && !this.isDeviceSpeaker
}

/**
 * Whether the route plays with low latency (Bluetooth routes do not).
 */
fun RouteInfo.isLowLatency(): Boolean {
    return !this.isBluetooth
}
