/*
 * Holder pairing two display texts with a gain, an optional device and an index.
 */
package app.playground

import com.lorsaria.amped.audioengine.AudioDevice

class TargetDistance(
    val targetText: String,
    val distanceText: String,
    val gain: Float,
    val device: AudioDevice?,
    val index: Int
)
