/*
 * AudioDeviceInfo output types that HeadsetStateTracker sorts devices by: Bluetooth headphones
 * (PRIMARY_IDS, its VariantOne) and wired headphones (SECONDARY_IDS, its VariantSix), as
 * Variant.toRouteType maps them.
 */
package app.media

import android.media.AudioDeviceInfo

val PRIMARY_IDS: Set<Int> = setOf(
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BLE_HEADSET
)

val SECONDARY_IDS: Set<Int> = setOf(
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_USB_HEADSET
)
