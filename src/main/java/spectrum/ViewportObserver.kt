/*
 * Assigns each observed Double directly to viewport.e.b on the graph view, which is reached
 * through the activity's binding.
 */
package spectrum

import androidx.lifecycle.Observer
import com.lorsaria.amped.audioplayground.spectrum.SpectrumTestActivity

/**
 * Observer that applies a new value to the spectrum graph's viewport.
 */
class ViewportObserver(private val activity: SpectrumTestActivity) : Observer<Double> {

    override fun onChanged(value: Double) {
        val viewport = activity.binding.graphView.viewport
        viewport.setMaxX(value)
    }


}
