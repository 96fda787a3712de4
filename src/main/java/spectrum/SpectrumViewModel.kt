/*
 * Polls the audio engine on a background dispatcher and publishes the results through LiveData. It
 * reads the frequency list once and posts its largest value to peakLevel. It then loops forever,
 * requesting magnitudes and pairing each one by index with a frequency into SpectrumBand objects
 * posted to spectrumBands. The loop runs in viewModelScope, and audioEngine must be assigned
 * before the background work first uses it.
 */
package spectrum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playground.NoOpActionB
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.engine.OperationalMode
import com.jjoe64.graphview.series.DataPoint as SpectrumBand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * ViewModel that periodically requests spectrum data from the audio engine.
 */
class SpectrumViewModel(private val startFreq: Int,
                        private val endFreq: Int,
                        private val bandCount: Int) : ViewModel() {
    /**
     * Read only inside the background coroutine, after a thread switch; if it is still unset by
     * then, access throws UninitializedPropertyAccessException.
     */
    lateinit var audioEngine : AudioEngine
    val peakLevel = MutableLiveData<Double>()
    val spectrumBands = MutableLiveData<Array<SpectrumBand>>()
    /**
     * Read on every loop pass, so a new value takes effect at the next delay; zero means the loop
     * does not wait between polls.
     */
    var pollDelayMs:Long = 0L

    private val pollJob: Job

    init {
        pollJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                loadInitialSpectrum()
            }
            launch {
                withContext(Dispatchers.Default) {
                    // The frequency list is read once before polling starts
                    val frequencies = mutableListOf<Double>()
                    val frequenciesCommandResult = audioEngine.sendCommand(
                        AudioCommand.GetSpectrumFrequencies,
                        expectResponse = false,
                        noOpMessage =NoOpActionB
                    )

                    if(frequenciesCommandResult.first.isSuccess()){
                        frequenciesCommandResult.second?.let{json ->
                            val data = json.get("data") as? JSONArray
                            if(data != null){
                                for(i in 0..<data.length()){
                                    frequencies.add(data.get(i) as Double)
                                }
                            }
                        }
                    }

                    // Nothing is posted if the command failed or returned no data, because the
                    // list is then empty.
                    frequencies.maxOrNull()?.let { peakLevel.postValue(it) }
                    // Magnitudes are polled and paired with the frequencies by index
                    while (true) {
                        val spectrumMagnitudesCommandResult = audioEngine.sendCommand(
                            AudioCommand.GetSpectrumMagnitudes,
                            expectResponse = false,
                            noOpMessage = NoOpActionB
                        )
                        val magnitudes = mutableListOf<Double>()
                        if(spectrumMagnitudesCommandResult.first.isSuccess()) {
                            spectrumMagnitudesCommandResult.second?.let { json ->
                                val data = json.get("data") as? JSONArray
                                if (data != null) {
                                    for (i in 0..<data.length()) {
                                        magnitudes.add(data.get(i) as Double)
                                    }
                                }

                            }
                        }
                        // Bands follow the frequency list. With three frequencies and three
                        // magnitudes there are three bands. With only two magnitudes there are
                        // two bands. Extra magnitudes are dropped.
                        val list = frequencies.take(magnitudes.size).mapIndexed { i, freq ->
                            SpectrumBand(
                                freq,
                                magnitudes[i]
                            )
                        }
                        // postValue is needed because this runs off the main thread; observers may
                        // see only the latest of several rapid posts.
                        spectrumBands.postValue(list.toTypedArray())
                        delay(pollDelayMs)
                    }
                }
            }
        }
        // Assigned after launch returns; the loop picks up this value on its next read of the
        // field.
        pollDelayMs = 10L
    }

    private fun loadInitialSpectrum() {
        // The three values are the activity's sample rate, buffer size and input device id.
        audioEngine = AudioEngine.create(startFreq, endFreq, OperationalMode.GAME, bandCount)
        audioEngine.start()
    }

    /**
     * Clearing also cancels viewModelScope, which ends the polling loop at its next suspension.
     * The engine is released only once the loop has finished.
     */
    override fun onCleared() {
        val job = pollJob
        CoroutineScope(Dispatchers.Default).launch {
            job.cancelAndJoin()
            if (::audioEngine.isInitialized) audioEngine.release()
        }
    }
}
