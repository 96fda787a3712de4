/*
 * Turns tuner readings into observable state for Compose and LiveData observers. A TargetDistance
 * posted to tunerResults is split into note index, note name, symbol text, cents offset and a
 * TunerState. A true value on resetTrigger clears stringSelection. Subclasses feed these holders,
 * and this class only derives state from them.
 */
package app.tuner2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.playground.TargetDistance
import logging.Logger

abstract class TunerViewModelBase : ViewModel() {

    val stringSelection = MediatorLiveData<Int>()
    /**
     * neverEqualPolicy makes every assignment notify readers, even when the same note is set twice
     * in a row; the other policy-marked states behave the same way.
     */
    val tunedNote = mutableStateOf<Int?>(null, neverEqualPolicy())
    val tunedNoteName = mutableStateOf<String?>(null, neverEqualPolicy())
    val centsOffset = mutableFloatStateOf(0f)
    val noteSymbol = mutableStateOf<String?>(null, neverEqualPolicy())
    val selectedStringIndex = mutableIntStateOf(-1)
    val lastOffset = mutableFloatStateOf(0f)
    val tunerResults = MediatorLiveData<TargetDistance?>()
    val tuningStatus = mutableStateOf(TunerState.IDLE, neverEqualPolicy())
    /**
     * Starts true, so the subclass's selectStringIfIdle ignores selections until this is set to
     * false.
     */
    val resetTrigger = MediatorLiveData(true)

    init {

        // Each mediator is its own source, so these run only while it has active observers.
        tunerResults.addSource(tunerResults) {
            Logger.log("tunerResult: $it")
            tunedNote.value = it?.index
            tunedNoteName.value = it?.targetText
            noteSymbol.value = it?.distanceText
            // A null result resets the offset to 0 instead of keeping the last reading.
            centsOffset.floatValue = (it?.gain ?: 0f)
            // Ordinals 0, 1 and 2 map to TOO_LOW, GOOD and TOO_HIGH. A null result or null device
            // gives IDLE, and any other ordinal leaves the status unchanged.
            when (it?.device?.ordinal) {
                0 -> {
                    tuningStatus.value = TunerState.TOO_LOW
                }

                1 -> {
                    tuningStatus.value = TunerState.GOOD
                }

                2 -> {
                    tuningStatus.value = TunerState.TOO_HIGH
                }

                null -> tuningStatus.value = TunerState.IDLE
            }
        }


        resetTrigger.addSource(resetTrigger) {
            if (it) {
                stringSelection.value = null
            }
        }
    }

    fun updateStringInTune(i: Int) {
        Logger.log("update stringInTune: $i")
        selectedStringIndex.intValue = i
    }
}
