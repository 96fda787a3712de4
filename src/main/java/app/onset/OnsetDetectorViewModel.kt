/*
 * Runs an audio engine for the life of the view model and samples its onset function value once
 * per engine frame, keeping a fixed three-second window of time-stamped points. Construction
 * starts the engine on a background dispatcher, reads the engine's frame interval, and then starts
 * an endless sampling loop. That loop ends only when viewModelScope is cancelled. onCleared
 * releases the engine.
 */
package app.onset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jjoe64.graphview.series.DataPoint as SpectrumBand
import com.lorsaria.amped.audioengine.engine.OperationalMode as PlaygroundMode
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnsetDetectorViewModel(
    val sampleRate: Int,
    val bufferSize: Int,
    val channelCount: Int
) : ViewModel() {
    init {
        // Instance is created and not kept
        MutableLiveData<Any>()
    }

    /**
     * Created on first access, which is the start call in initAudioEngine; sample rate, buffer
     * size and channel count are fixed at construction.
     */
    val audioEngine by lazy {
        AudioEngine.create(sampleRate, bufferSize, PlaygroundMode.GAME, channelCount)
    }

    init {
        // Instance is created and not kept
        MutableLiveData<Any>()
    }

    val onsetResult = MutableLiveData<Array<SpectrumBand>>()

    private var frameDelayMs = 10L
    private val engineLock = Any()
    private var engineReleased = false
    private val timeWindowSec = 3.0

    init {
        viewModelScope.launch {
            initAudioEngine()
            // Read only after start returns, so point spacing and the loop delay follow the
            // engine's frame interval.
            frameDelayMs = audioEngine.frameIntervalMs.toLong()

            async {
                updateOnsetFunction()
            }
        }
    }

    private suspend fun initAudioEngine() {
        withContext(Dispatchers.Default) {
            audioEngine.start()
        }
    }

    // Publishes the onset function as a sliding window of points, one per frame
    private suspend fun updateOnsetFunction() {
        withContext(Dispatchers.Default) {
            val spectrumBands = ArrayList<SpectrumBand>()
            val frameTimeSec = frameDelayMs / 1000.0
            var currentTimeSec = -timeWindowSec
            // Pre-fill the window with zero values before time zero
            while (currentTimeSec + frameDelayMs / 1000.0 < 0.0) {
                currentTimeSec += frameTimeSec
                spectrumBands.add(SpectrumBand(currentTimeSec, 0.0))
            }
            currentTimeSec = 0.0
            while (true) {
                // A missing value is plotted as zero instead of being skipped, which keeps exactly
                // one point per frame.
                val value = synchronized(engineLock) {
                    if (engineReleased) null
                    else audioEngine.getFloatValue(AudioCommand.GetOnsetFunctionValue)
                } ?: 0.0f
                val spectrumBand = SpectrumBand(currentTimeSec, value.toDouble())
                // Dropping the oldest point before appending keeps the window size constant, so
                // the timestamps slide forward by one frame on each pass.
                spectrumBands.removeAt(0)
                spectrumBands.add(spectrumBand)
                // toTypedArray copies the list, so later passes do not change the array handed on.
                onsetResult.postValue(spectrumBands.toTypedArray())
                currentTimeSec += frameTimeSec
                // This delay is the suspension point where cancelling viewModelScope stops the
                // loop.
                delay(frameDelayMs)
            }
        }
    }

    override fun onCleared() {
        synchronized(engineLock) {
            engineReleased = true
            audioEngine.release()
        }
    }
}
