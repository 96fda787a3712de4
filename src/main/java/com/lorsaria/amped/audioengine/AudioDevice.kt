/*
 * Which side of the target note a tuner reading lies on, as the engine reports it with a
 * TargetDistance: below, at or above the target (the tuner maps ordinals 0, 1 and 2 to TOO_LOW,
 * GOOD and TOO_HIGH).
 */
package com.lorsaria.amped.audioengine

enum class AudioDevice {
    BELOW,
    ON_TARGET,
    ABOVE
}
