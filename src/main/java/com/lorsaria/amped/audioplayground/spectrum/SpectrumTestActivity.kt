/*
 * Shows a live amplitude spectrum on one graph. onCreate inflates the binding, forces the lazily
 * built SpectrumViewModel to be created from the activity's audio settings, and then configures
 * the graph: x fixed at 0–1000 and y fixed at -60 to 60. peakLevel is routed to a ViewportObserver
 * built with this activity. Each spectrumBands emission replaces the plotted series.
 */
package com.lorsaria.amped.audioplayground.spectrum

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.audio.ui.LowLatencySoundActivity
import app.ui.binding.GraphBinding
import com.jjoe64.graphview.series.DataPoint as SpectrumBand
import com.jjoe64.graphview.series.LineGraphSeries as SpectrumSeries
import spectrum.SpectrumViewModel
import spectrum.ViewportObserver
import viewmodel.ProviderBuilder

class SpectrumTestActivity : LowLatencySoundActivity() {

    lateinit var binding : GraphBinding
    private val viewModel : SpectrumViewModel by lazy {
        ViewModelProvider(this, ProviderBuilder {
            SpectrumViewModel(sampleRate, bufferSize, inputDeviceId)
        })[SpectrumViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GraphBinding.inflate(layoutInflater)
        // Initializes the lazy view model
        viewModel
        binding.lifecycleOwner = this
        binding.activity = this
        setContentView(binding.root)

        // Create spectrum graph
        val series = SpectrumSeries<SpectrumBand>()
        binding.graphView.apply {
            addSeries(series)
            viewport.isXAxisBoundsManual = true
            viewport.setMinX(0.0)
            viewport.setMaxX(1000.0)
        }

        // Unlike the other streams, peakLevel goes to a dedicated observer object that receives
        // this activity, not to an inline lambda.
        viewModel.peakLevel.observe(this, ViewportObserver(this))

        binding.graphView.apply {
            viewport.isYAxisBoundsManual = true
            viewport.setMinY(-60.0)
            viewport.setMaxY(60.0)
        }

        // Each band list overwrites the series data, so the graph always shows only the latest
        // spectrum.
        viewModel.spectrumBands.observe(this) {
            series.resetData(it)
        }

    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
