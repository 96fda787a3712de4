/*
 * Drives a pitch display from an audio engine. After calibration, two endless coroutines on the
 * default dispatcher poll the engine every intervalMs. One reads a fixed X axis once, then keeps
 * pairing it with fresh Y values and posts them as candidatePoints. The other keeps a sliding
 * window of recent pitch readings in pitchHistory. intervalMs is set from the engine before either
 * loop starts, because both the polling rate and the window length depend on it.
 */
package pitch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.jjoe64.graphview.series.DataPoint as SpectrumBand
import app.playground.NoOpActionB
import com.lorsaria.amped.audioengine.engine.OperationalMode as PlaygroundMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class PitchDetectorViewModel(
    private val sampleRate: Int, private val bufferSize: Int,
    private val channel: Int
) : ViewModel() {

    /**
     * Created on first access, which happens inside the Default-dispatcher block of init, so
     * construction runs off the main thread.
     */
    private val engine: AudioEngine by lazy {
        AudioEngine.create(
            sampleRate = sampleRate,
            bufferSize = bufferSize,
            mode = PlaygroundMode.GAME,
            inputDeviceId = channel
        )
    }

    val candidatePoints: MutableLiveData<Array<SpectrumBand>> = MutableLiveData()
    val pitchHistory: MutableLiveData<Array<SpectrumBand>> = MutableLiveData()
    val currentPitch: MutableLiveData<Double> = MutableLiveData()
    var intervalMs: Long = 10L

    val useMeasuredPitch = true
    val historySeconds = 3.0

    private val pollJob: Job

    init {
        pollJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                engine.start()
            }

            // Read only after calibration finishes; both loops below use it for their delay and
            // history step.
            intervalMs = engine.frameIntervalMs.toLong()

            launch {
                withContext(Dispatchers.Default) {
                    val (result, resultJSON) = engine.send(
                        command = AudioCommand.GetPitchFunctionX,
                        isSynchronous = false,
                        completion = NoOpActionB
                    )


                    // A failed send or a missing or non-array "data" field gives an empty list;
                    // each element is cast to Double.
                    val computedX: List<Double> = if (result.isSuccess) {
                        (resultJSON?.get("data") as? JSONArray)?.let { arr ->
                            List(arr.length()) { i -> arr.get(i) as Double }
                        } ?: emptyList()
                    } else {
                        emptyList()
                    }

                    // Reciprocals of X in reverse order, so X [2.0, 4.0] gives [0.25, 0.5].
                    val candidates = computedX.reversed().map { 1.0f / it }
                    computedX.firstOrNull()?.let { this@PitchDetectorViewModel.currentPitch.postValue(it) }

                    while (true) {
                        val (result, resultJSON) = engine.send(
                            command = AudioCommand.GetPitchFunctionY,
                            isSynchronous = false,
                            completion = NoOpActionB
                        )


                        val measuredY: List<Double> = if (result.isSuccess) {
                            (resultJSON?.get("data") as? JSONArray)?.let { arr ->
                                List(arr.length()) { i -> arr.get(i) as Double }
                            } ?: emptyList()
                        } else {
                            emptyList()
                        }

                        // useMeasuredPitch is always true here, so computedX is paired with
                        // measuredY in the same order; sourceY must be at least as long as source.
                        val source = if (useMeasuredPitch) computedX else candidates
                        // Reversed candidates are paired with the reversed Y values
                        val sourceY = if (useMeasuredPitch) measuredY else measuredY.reversed()
                        if (sourceY.size >= source.size) candidatePoints.postValue(
                            source.mapIndexed { i, v -> SpectrumBand(v, sourceY[i]) }
                                .toTypedArray()
                        )

                        delay(intervalMs)
                    }
                }
            }

            launch {
                withContext(Dispatchers.Default) {
                    // With historySeconds 3.0 and intervalMs 10, phase starts at -2.99 and steps
                    // by 0.01 below zero. This pre-fills roughly 299 zero entries so the window
                    // spans three seconds ending at 0.
                    var phase = -historySeconds
                    val history = ArrayList<SpectrumBand>()
                    // Pre-fill the history window with zero values
                    phase += intervalMs / 1000.0
                    while (phase < 0) {
                        history.add(SpectrumBand(phase, 0.0))
                        phase += intervalMs / 1000.0
                    }
                    phase = 0.0
                    while (true) {
                        val value = engine.getLastPitch(engine.pitchSource.get())
                        // Dropping the oldest entry before adding one keeps the window length
                        // fixed.
                        history.removeAt(0)
                        history.add(SpectrumBand(phase, value))
                        // toTypedArray posts a fresh array, so observers never see later changes
                        // to history.
                        pitchHistory.postValue(history.toTypedArray())
                        phase += intervalMs / 1000.0

                        delay(intervalMs)
                    }
                }
            }


        }
    }

    override fun onCleared() {
        // viewModelScope is cancelled as the ViewModel is cleared, which ends both loops at their
        // next delay. The engine is released only once both loops have finished.
        val job = pollJob
        CoroutineScope(Dispatchers.Default).launch {
            job.cancelAndJoin()
            engine.release()
        }
    }


}
