/*
 * Holds the calibration audio engine, the cycle length and the offset state. The offset starts at
 * the engine's default latency for the chosen level, and clearing cancels any pending sound job
 * before releasing the engine.
 */
package ui.visualcalibration

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.home.ui.LessonCallbacks
import com.lorsaria.amped.audioengine.AudioEngine
import kotlinx.coroutines.Job
import app.playground.NoOpConsumer

class VisualCalibrationViewModel(val audioEngine: AudioEngine, val highlevel: Boolean):
    ViewModel() {

    val durationMs: Long = 3800
    val lastPlaybackPosition: MediatorLiveData<Int>

    val progress: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Target is 1500 at the high level and 1000 otherwise.
     */
    val target: MutableLiveData<Int> = MutableLiveData(if(highlevel) 1500 else 1000)
    var soundJob: Job? = null

    init {
        lastPlaybackPosition = MediatorLiveData()
        lastPlaybackPosition.value = AudioEngine.getDefaultLatency(highlevel).toInt()

        lastPlaybackPosition.addSource(lastPlaybackPosition, Observer(LessonCallbacks(this, 9)::invoke))

        audioEngine.setConsumer(NoOpConsumer)
    }

    override fun onCleared() {
        soundJob?.cancel(null)
        audioEngine.release()
    }
}
