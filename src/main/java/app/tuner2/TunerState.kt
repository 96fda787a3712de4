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

/** The status text the tuner shows for this state. */
val TunerState.textRes: Int
    get() = when (this) {
        TunerState.TOO_LOW -> com.lorsaria.amped.R.string.tuner_too_low
        TunerState.GOOD -> com.lorsaria.amped.R.string.tuner_in_tune
        TunerState.TOO_HIGH -> com.lorsaria.amped.R.string.tuner_too_high
        TunerState.IDLE -> com.lorsaria.amped.R.string.tuner_play_string
    }

/** The colour of the status text and the meter needle for this state. */
val TunerState.colorRes: Int
    get() = when (this) {
        TunerState.TOO_LOW -> com.lorsaria.amped.R.color.tuner_too_low
        TunerState.GOOD -> com.lorsaria.amped.R.color.tuner_in_tune
        TunerState.TOO_HIGH -> com.lorsaria.amped.R.color.tuner_too_high
        TunerState.IDLE -> com.lorsaria.amped.R.color.accent
    }
