/*
 * Plots onset detection results on a graph. onCreate inflates the graph layout, adds an empty
 * series to the graph and sets its viewport. It then observes the view model's onset results, so
 * each new array is passed through SeriesUpdater to that series.
 */
package com.lorsaria.amped.audioplayground.onset

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.audio.ui.LowLatencySoundActivity
import com.jjoe64.graphview.Viewport
import app.ui.binding.GraphBaseBinding
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries
import app.onset.OnsetDetectorViewModel
import viewmodel.ProviderBuilder

class OnsetTestActivity : LowLatencySoundActivity() {

    /**
     * Created on first read through a provider backed by OnsetViewModelInit, and kept across
     * configuration changes.
     */
    val viewModel10: OnsetDetectorViewModel by lazy {
        ViewModelProvider(this, ProviderBuilder(OnsetViewModelInit(this))).get<OnsetDetectorViewModel>()
    }
    /**
     * Assigned in onCreate, and reading it before then throws.
     */
    lateinit var binding: GraphBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GraphBaseBinding.inflate(layoutInflater).apply {
            // reading the lazy property creates the view model here
            viewModel10
            lifecycleOwner = this@OnsetTestActivity
            setActivity(this@OnsetTestActivity)
        }
        setContentView(binding.root)

        // setup series
        val graphSeries = LineGraphSeries<DataPoint>()
        binding.graphView.run {
            addSeries(graphSeries)

            // customize a little bit viewport
            val viewport = getViewport()
            viewport.run {
                isYAxisBoundsManual = true
                setYAxisBoundsStatus(Viewport.AxisBoundsStatus.FIX)
            }
            getViewport().setMinY(3.5)
            getViewport().setMaxY(15.0)
        }

        // Observation is tied to this activity's lifecycle, so delivery pauses while it is stopped
        // and ends when it is destroyed.
        viewModel10.onsetResult.observe(this, SeriesUpdaterObserver(SeriesUpdater(graphSeries)))

    }

}
