/*
 * Readable names for audio devices in device lists and logs: the name of the device's type.
 */
package app.audio

import android.media.AudioDeviceInfo
import app.media.AudioDeviceType

object AudioDeviceNames {
    fun nameOf(deviceInfo: AudioDeviceInfo): String = AudioDeviceType.fromType(deviceInfo.type).name
}
