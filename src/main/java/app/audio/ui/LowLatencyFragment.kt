/*
 * Reads the low-latency audio values from the host activity and throws an Exception whenever the
 * host is not a LowLatencySoundActivity, including when the fragment is detached and activity is
 * null.
 */
package app.audio.ui

/**
 * Base Class for Fragments which ask LowLatencySoundActivity for the Sample Rate, Buffer Size
 * and input device id values.
 */
public open class LowLatencyFragment : UploadDialogFragment() {
  /**
   * The first call triggers the host's lazy AudioManager query; later calls return the cached
   * value.
   */
  public fun getSampleRate(): Int =
    (activity as? LowLatencySoundActivity)?.sampleRate
      ?: throw Exception("Fragment's host activity is not a LowLatencySoundActivity!")

  public fun getBufferSize(): Int =
    (activity as? LowLatencySoundActivity)?.bufferSize
      ?: throw Exception("Fragment's host activity is not a LowLatencySoundActivity!")

  public fun getInputDeviceId(): Int =
    (activity as? LowLatencySoundActivity)?.inputDeviceId
      ?: throw Exception("Fragment's host activity is not a LowLatencySoundActivity!")
}
