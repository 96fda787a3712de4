/*
 * Shows live pitch detection on two graphs. onCreate inflates the dual-graph binding, touches the
 * lazy view model so it is created from the activity's sampleRate, bufferSize and inputDeviceId,
 * and then connects LiveData observers to one series per graph. The pitch graph plots candidate
 * peaks, and its x-range follows the current pitch. The velocity graph plots the pitch history
 * against a fixed 70–1360 y-range. All observers are bound to this activity's lifecycle.
 */
package com.lorsaria.amped.audioplayground.pitch

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.LowLatencySoundActivity
import app.ui.binding.DualGraphBinding
import com.jjoe64.graphview.series.DataPoint as SpectrumBand
import com.jjoe64.graphview.series.LineGraphSeries as SpectrumSeries
import pitch.PitchDetectorViewModel
import viewmodel.ProviderBuilder

class PitchTestActivity: LowLatencySoundActivity() {

    private lateinit var binding : DualGraphBinding
    private val viewModel : PitchDetectorViewModel by lazy {
        // ViewModelProvider calls this factory only when it holds no stored PitchDetectorViewModel
        // for the activity, so the audio settings are read once per stored instance.
        ViewModelProvider(this, ProviderBuilder {
            PitchDetectorViewModel(sampleRate, bufferSize, inputDeviceId)
        })[PitchDetectorViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DualGraphBinding.inflate(layoutInflater)
        // Initializes the lazy view model
        viewModel
        binding.lifecycleOwner = this
        binding.activity = this
        setContentView(binding.root)

        // Create pitch graph
        val pitchSeries = SpectrumSeries<SpectrumBand>()
        binding.pitchGraph.apply {
            addSeries(pitchSeries)
            viewport.isXAxisBoundsManual = true
            viewport.setMinX(0.0)
        }

        // Every emitted pitch becomes the right edge, so with min 0 the axis spans, for example,
        // 0–440 after a 440 reading.
        viewModel.currentPitch.observe(this) {
            binding.pitchGraph.viewport.setMaxX(it)
        }

        // When the view model does not use the measured pitch, the x-range is set to the fixed
        // 70–1360 span instead.
        if(!viewModel.useMeasuredPitch) {
            binding.pitchGraph.viewport.setMaxX(1360.0)
            binding.pitchGraph.viewport.setMinX(70.0)
        }

        // Candidate peaks are drawn on the pitch graph
        binding.pitchGraph.apply {
            viewport.isYAxisBoundsManual = true
            viewport.setMinY(0.0)
            viewport.setMaxY(3.0)
        }

        // Each emission replaces the series' whole point set rather than appending to it.
        viewModel.candidatePoints.observe(this) {
            pitchSeries.resetData(it)
        }

        // pitch velocity graph
        val velocitySeries = SpectrumSeries<SpectrumBand>()
        binding.velocityGraph.apply {
            addSeries(velocitySeries)
            // The velocity graph's y-range is 70–1360, the same span used for the fixed pitch
            // x-range.
            viewport.isYAxisBoundsManual = true
            viewport.setMinY(70.0)
            viewport.setMaxY(1360.0)
        }

        viewModel.pitchHistory.observe(this) {
            velocitySeries.resetData(it)
        }
    }
}
