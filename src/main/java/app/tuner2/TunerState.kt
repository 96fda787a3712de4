/*
 * Where the played string sits against the target note: too low, in tune or too high; IDLE while
 * there is no reading.
 */
package app.tuner2

enum class TunerState {
    TOO_LOW,
    GOOD,
    TOO_HIGH,
    IDLE
}
