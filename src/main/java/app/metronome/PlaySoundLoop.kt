/*
 * Runs metronome playback as an endless suspend loop. Each pass either plays a full beat or a
 * sub-beat tick, then waits one sub-beat interval. The counters beatIndex, subBeatIndex and
 * currentBeat live on MetronomeViewModel, so playBeat and this loop advance the same shared
 * position. The loop ends only when its coroutine is cancelled.
 */
package app.metronome

import logging.Logger
import app.playground.PlaybackInfo
import kotlinx.coroutines.delay

suspend fun MetronomeViewModel.playSoundLoop() {
    while (true) {
        val bpm = this.bpm.value
        val subBeatsSelected = selectedSubBeats?.beatNumber?.value

        if (bpm != null && subBeatsSelected != null) {
            // A new beat starts when no beat is active yet or all sub beats of the current one were played
            val isEndOfSubBeats = currentBeat == null ||
                subBeatIndex >= (selectedSubBeats?.beatNumber?.value?.minus(1) ?: 0)

            if (isEndOfSubBeats) {
                playBeat()
                subBeatIndex = 0
            } else {
                subBeatIndex++

                val soundId = "METRONOME_NORMAL_SOUND"

                audioEngine.playSound(soundId, PlaybackInfo(500F))
            }

            // At 120 bpm with 2 sub-beats this gives 60000 / 240 = 250 ms between sounds.
            val mSec = 60000F / (bpm.toFloat() * subBeatsSelected)

            delay(mSec.toLong())
        }
    }
}

private fun MetronomeViewModel.playBeat() {
    // Wraps back to the first beat once the index reaches the bar's length, for example after the
    // 4th of 4 beats.
    val beats = beatsState.value
    var index = beatIndex
    if (index >= (beats?.size ?: 0)) {
        index = 0
        beatIndex = 0
    }

    currentBeat?.isSelected?.postValue(false)
    currentBeat = beats?.get(index)
    currentBeat?.isSelected?.postValue(true)

    Logger.i("playBeat $beatIndex")

    // A missing beat or an unset accent counts as an accent.
    val isAccent = currentBeat?.selectedAccent?.value ?: true

    val soundId = if (isAccent) {
        "METRONOME_ACCENT_SOUND"
    } else {
        "METRONOME_NORMAL_SOUND"
    }

    audioEngine.playSound(soundId, PlaybackInfo(500F))

    beatIndex++
}
