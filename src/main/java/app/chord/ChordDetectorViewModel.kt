/*
 * Runs an AudioEngine inside the view model's coroutine scope and turns its per-chord levels into
 * ChordBarState objects for display. The engine is built and started first. Only after that does a
 * child coroutine build one bar per level index and pass the list to chords. It then loops,
 * updating each bar's raw and normalized progress every updateIntervalMs. After the first hand-off
 * the same bar objects are changed in place, and onCleared stops the engine.
 */
package app.chord

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chord.ChordBarState
import com.lorsaria.amped.audioengine.AudioEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.PitchClass
import com.lorsaria.amped.audioengine.engine.OperationalMode
import kotlinx.coroutines.Dispatchers

class ChordDetectorViewModel(
    private val bufferSize: Int,
    private val hopSize: Int,
    private val chordWindow: Int
) : ViewModel() {
    /**
     * Pause between level reads; at 20 ms the loop polls about 50 times a second at most.
     */
    private var updateIntervalMs: Long = 20
    /**
     * Set only inside the init coroutine, so it must be assigned before onCleared or the polling
     * loop touches it.
     */
    private lateinit var audioEngine: AudioEngine
    private var engineStarted = false
    private var cleared = false

    @JvmField
    val chords = MutableLiveData<List<ChordBarState>>().apply { value = mutableListOf() }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                audioEngine = AudioEngine.create(
                    bufferSize,
                    hopSize,
                    OperationalMode.GAME,
                    chordWindow
                )
                audioEngine.start()
                synchronized(this@ChordDetectorViewModel) {
                    if (cleared) audioEngine.stop() else engineStarted = true
                }
            }

            // Started only after the engine block above returns, so chordLevels is never read from
            // an unstarted engine.
            launch {
                withContext(Dispatchers.Default) {
                    val chords = audioEngine.chordLevels()
                    val tempChords = ArrayList<ChordBarState>()
                    // Bar i gets the label of PitchClass.fromIndex(i), so the bar count is fixed
                    // by the length of this first read.
                    chords.forEachIndexed { index, _ ->
                        tempChords.add(
                            ChordBarState(
                                noteName = PitchClass.fromIndex(index).label,
                                progress = chords[index].toFloat(),
                            )
                        )
                    }
                    this@ChordDetectorViewModel.chords.postValue(tempChords)
                    // Never exits on its own; it ends when viewModelScope is cancelled on clear,
                    // which interrupts delay.
                    while (true) {
                        // Indexes into tempChords, so later reads must return no more levels than
                        // the first one did.
                        audioEngine.chordLevels().forEachIndexed { index, progress ->
                            tempChords[index].also {
                                val value = progress.toFloat()
                                it.progress.postValue(value)
                                // Scale the raw level into 0..1 relative to the bar's maximum
                                it.normalizedProgress.postValue(
                                    if (value >= it.maxValue) {
                                        1f
                                    } else if (value <= 0f) {
                                        0f
                                    } else {
                                        value / it.maxValue
                                    }
                                )
                            }
                        }
                        delay(updateIntervalMs)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        synchronized(this) {
            cleared = true
            if (engineStarted) audioEngine.stop()
        }
    }
}
