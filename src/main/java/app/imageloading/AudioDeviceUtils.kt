/*
 * Turns the AudioManager's devices, selected by flags, into readable labels of the form "<name>
 * <address> (<id>)". Before Android P the address is left empty, giving for example "Name  (3)".
 * Each label re-queries the device list and matches by id, returning "unknown device" when no
 * device has that id.
 */
package app.imageloading

import android.media.AudioManager
import android.os.Build
import app.audio.AudioDeviceNames

object AudioDeviceUtils {

    fun listDeviceNames(audioManager: AudioManager, flags: Int) = ArrayList<String>().apply {
        audioManager.getDevices(flags)?.forEach { deviceInfo ->
            add(describeDevice(audioManager, deviceInfo.id, flags))
        }
    }

    fun describeDevice(audioManager: AudioManager, deviceId: Int, flags: Int) =
        audioManager.getDevices(flags)?.find { it.id == deviceId }?.let { deviceInfo ->
            val address = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) "" else deviceInfo.address
            "${AudioDeviceNames.nameOf(deviceInfo)} $address (${deviceInfo.id})"
        } ?: "unknown device"
}
