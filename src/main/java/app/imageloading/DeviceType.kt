/*
 * The form factor the layouts adapt to (from ScreenSizeUtils: tablet, small phone, phone). Its
 * companion also names MediaRouter route device types for the route logs.
 */
package app.imageloading

import androidx.mediarouter.media.MediaRouter

enum class DeviceType {
    PHONE,
    PHONE_SMALL_SCREEN,
    TABLET;

    companion object {
        /**
         * The name of a MediaRouter.RouteInfo device type, e.g. DEVICE_TYPE_BLUETOOTH gives
         * "BLUETOOTH"; an unknown value gives "UNKNOWN(<value>)".
         */
        @JvmStatic
        fun nameOf(routeDeviceType: Int): String = when (routeDeviceType) {
            MediaRouter.RouteInfo.DEVICE_TYPE_UNKNOWN -> "UNKNOWN"
            MediaRouter.RouteInfo.DEVICE_TYPE_TV -> "TV"
            MediaRouter.RouteInfo.DEVICE_TYPE_SPEAKER -> "SPEAKER"
            MediaRouter.RouteInfo.DEVICE_TYPE_BLUETOOTH -> "BLUETOOTH"
            else -> "UNKNOWN($routeDeviceType)"
        }
    }
}
