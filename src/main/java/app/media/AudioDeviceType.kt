/*
 * Readable names for the AudioDeviceInfo output types that HeadsetStateTracker logs.
 */
package app.media

import android.media.AudioDeviceInfo

/**
 * Each entry pairs a readable name with one AudioDeviceInfo output type constant, held in type.
 * fromType scans the entries in declaration order and returns the first whose type equals the
 * argument, so a constant listed twice would resolve to its earlier entry. For example,
 * AudioDeviceInfo.TYPE_HDMI gives HDMI. TYPE_UNKNOWN reaches UNKNOWN through its own matching
 * entry, not through the fallback.
 */
enum class AudioDeviceType(val type: Int) {
    BUILTIN_EARPIECE(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE),
    BUILTIN_SPEAKER(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER),
    WIRED_HEADSET(AudioDeviceInfo.TYPE_WIRED_HEADSET),
    WIRED_HEADPHONES(AudioDeviceInfo.TYPE_WIRED_HEADPHONES),
    LINE_ANALOG(AudioDeviceInfo.TYPE_LINE_ANALOG),
    LINE_DIGITAL(AudioDeviceInfo.TYPE_LINE_DIGITAL),
    BLUETOOTH_SCO(AudioDeviceInfo.TYPE_BLUETOOTH_SCO),
    BLUETOOTH_A2DP(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP),
    HDMI(AudioDeviceInfo.TYPE_HDMI),
    USB_DEVICE(AudioDeviceInfo.TYPE_USB_DEVICE),
    USB_ACCESSORY(AudioDeviceInfo.TYPE_USB_ACCESSORY),
    USB_HEADSET(AudioDeviceInfo.TYPE_USB_HEADSET),
    HEARING_AID(AudioDeviceInfo.TYPE_HEARING_AID),
    BLE_HEADSET(AudioDeviceInfo.TYPE_BLE_HEADSET),
    BLE_SPEAKER(AudioDeviceInfo.TYPE_BLE_SPEAKER),
    UNKNOWN(AudioDeviceInfo.TYPE_UNKNOWN);

    companion object {
        /** The entry for an AudioDeviceInfo type; null or an unlisted type gives UNKNOWN. */
        @JvmStatic
        fun fromType(type: Int?): AudioDeviceType = entries.firstOrNull { it.type == type } ?: UNKNOWN
    }
}
