/*
 * Supplies subclasses with the output sample rate, the output buffer size and the built-in
 * microphone's device id. Each value is read from AudioManager once, on first access, and then
 * cached by lazy. The first two fall back to the companion defaults with a warning when the system
 * gives no value, and the device id falls back to 0.
 */
package app.audio.ui

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import logging.Logger

/**
 * Base class for activities which need the Sample Rate and Buffer Size for Android Low Latency Sound
 * and the AudioDeviceID of the built-in microphone as the desired Input Device.
 */
public open class LowLatencySoundActivity : BaseActivity() {
  public val sampleRate: Int by
    lazy {
      val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
      val sampleRateString = audioManager?.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
      // A missing AudioManager or property gives the default; a property that is not a decimal
      // integer makes toInt throw instead.
      sampleRateString?.toInt() ?: run {
        Logger.we("Could not get Sample Rate from the system. Default value returned")
        DEFAULT_SAMPLE_RATE
      }
    }

  public val bufferSize: Int by
    lazy {
      val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
      val bufferSizeString = audioManager?.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
      // Same fallback rule as sampleRate: a null property gives DEFAULT_BUFFER_SIZE, and a
      // non-numeric one throws.
      bufferSizeString?.toInt() ?: run {
        Logger.we("Could not get Buffer Size from the system. Default value returned")
        DEFAULT_BUFFER_SIZE
      }
    }

  public val inputDeviceId: Int by
    lazy {
      val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
      var audioDeviceId = 0
      // The predicate records the id as it matches, and firstOrNull stops at the first built-in
      // mic, so the id belongs to that device. audioDeviceId stays 0 when no such device is
      // listed.
      val builtInMic =
        audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)?.firstOrNull { device ->
          val deviceType = device.type
          if (deviceType == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
            audioDeviceId = device.id
            true
          } else {
            false
          }
        }
      if (builtInMic == null) {
        Logger.we("Could not find preferred input device type! Leaving unspecified")
      }
      audioDeviceId
    }

  public companion object {
    /**
     * This is a generic value used if the system cannot provide Sample Rate from AudioManager.
     */
    public const val DEFAULT_SAMPLE_RATE: Int = 44100

    /**
     * This is a generic value used if the system cannot provide Buffer Size from AudioManager.
     */
    public const val DEFAULT_BUFFER_SIZE: Int = 480
  }
}
