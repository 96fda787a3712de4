/*
 * Relays each total-latency update from the audio engine to its own replaying flow, and first logs
 * it and sends a "Calibration" analytics event. Each Pair carries a Boolean, stored as
 * CalibrationResult, and a Float, stored as CalibrationResultLatency. Collection starts in init
 * and stops when viewModelScope is cancelled. onCleared then releases the engine.
 */
package app.calibration2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.media.RouteMonitor
import app.telemetry.AnalyticsTracker
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.core.MyApp
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CalibrationViewModel(
    val audioEngine: AudioEngine,
) : ViewModel() {

    var outputFile: File? = null

    /**
     * With replay = 1, a collector that subscribes late still gets the latest pair at once.
     */
    val latencyFlow: MutableSharedFlow<Pair<Boolean, Float>> = MutableSharedFlow(replay = 1)

    val deviceName = MyApp.appName.replace(" ", "-")
    val fileName = "calibration.wav"

    init {
        // observe latency
        viewModelScope.launch {
            audioEngine.totalLatencyUpdatedFlow.collect {
                Logger.instance.log("totalLatencyUpdatedFlow: $it")

                val analytics = AnalyticsTracker.instance
                val bundle = Bundle()
                bundle.putBoolean("CalibrationResult", it.first)
                // checkNotNull throws IllegalStateException when RouteMonitor.instance is null,
                // which ends the collecting coroutine.
                val device: String = checkNotNull(RouteMonitor.instance).let {
                    if(it.selectedRoute.isBluetooth()) "bt" else "wired"
                }
                bundle.putString("CalibrationResultDevice", "${deviceName}_${device}")
                bundle.putString("CalibrationResultLatency", "${it.second}")
                analytics.trackEvent("Calibration", bundle)

                latencyFlow.emit(it)
            }
        }
    }

    override fun onCleared() {
        // The view model owns the engine, so the engine must not be used after this model is
        // cleared.
        audioEngine.release()
    }
}
