/*
 * Holds the metronome state. This covers a bar of four SelectionType beats with the first
 * accented, four sub-beat options from 1 to 4, the bpm and playback flags. The playSoundLoop and
 * playBeat extensions read and advance the counters kept here. Replacing beatsState resets the
 * playback position and picks 4 or 6 beats per bar. The audio engine is switched to MetronomeMode
 * on creation and stopped when the ViewModel is cleared.
 */
package app.metronome

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class MetronomeViewModel(
    val audioEngine: AudioEngine
) : ViewModel() {

    var selectedSubBeats: SubBeatsUiModel? = null
    var currentBeat: ExpandableRowState? = null

    private val beats = listOf(
        ExpandableRowState(expandEnabled = true).apply { selectedAccent.value = true },
        ExpandableRowState(expandEnabled = true),
        ExpandableRowState(expandEnabled = true),
        ExpandableRowState(expandEnabled = true),
    )

    val beatsState = MutableLiveData(beats)

    /**
     * The list is built during construction, and the first option registers itself through
     * subBeatsSelected. This only works because selectedSubBeats is declared, and therefore
     * initialized, above this list.
     */
    private val subBeatsOptions = listOf(
        SubBeatsUiModel(
            beatNumber = 1,
            beatCount = R.drawable.ic_1_note,
            onSelected = ::subBeatsSelected
        ).apply {
            // The first option's flag is set by hand because subBeatsSelected only clears the
            // previous choice and never marks the new one.
            this.isSelected.value = true
            subBeatsSelected(this)
        },
        SubBeatsUiModel(
            beatNumber = 2,
            beatCount = R.drawable.ic_2_note,
            onSelected = ::subBeatsSelected
        ),
        SubBeatsUiModel(
            beatNumber = 3,
            beatCount = R.drawable.ic_3_note,
            onSelected = ::subBeatsSelected
        ),
        SubBeatsUiModel(
            beatNumber = 4,
            beatCount = R.drawable.ic_4_note,
            onSelected = ::subBeatsSelected
        )
    )

    val subBeatsState = MutableLiveData(subBeatsOptions)

    val beatsPerBar: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        value = 4
        // A changed beat list restarts the bar and switches between 4 and 6 beats per bar
        addSource(beatsState) { list ->
            currentBeat?.isSelected?.postValue(false)
            currentBeat = null
            beatIndex = 0
            subBeatIndex = 0
            // Any bar of 5 or more beats maps to 6. A bar of 4 or fewer returns to 4 only when the
            // value is currently 6.
            if (list.size > 4 && value != 6) {
                value = 6
                return@addSource
            }
            if (list.size <= 4 && value == 6) {
                value = 4
            }
        }
    }

    var tickJob: Deferred<Unit>? = null
    var subBeatIndex = 0
    var playJob: Job? = null

    val bpm = MutableLiveData(120)

    var beatIndex = 0

    fun subBeatsSelected(subBeatsUiModel: SubBeatsUiModel) {
        // The old choice is deselected here, while setting isSelected on the new model is left to
        // the caller.
        selectedSubBeats?.isSelected?.value = false
        this.selectedSubBeats = subBeatsUiModel
    }

    val isPlaying = MutableLiveData(false)

    init {
        audioEngine.sendCommand(AudioCommand.SetOperationalMode)
    }

    override fun onCleared() {
        // Only tickJob is cancelled here, and the engine is stopped.
        tickJob?.cancel()
        audioEngine.stop()
    }

    fun decreaseBpm() {
        // This keeps bpm at 30 or above: from 31 one step reaches 30, and from 30 nothing changes.
        // A null bpm counts as 0, so nothing happens.
        if ((bpm.value ?: 0) > 30) {
            bpm.postValue(bpm.value?.dec())
        }
    }

    fun increaseBpm() {
        // The upper bound is 250. A null bpm counts as Int.MAX_VALUE, so an unset value is never
        // incremented.
        if ((bpm.value ?: Int.MAX_VALUE) < 250) {
            bpm.postValue(bpm.value?.inc())
        }
    }
}
