/*
 * A playground list row with a seek bar (seekbar_item): the title as its label, and the value in
 * millionths of the unit shown (0 up to max), which the bar edits. Each value set is passed on to
 * the callback in the unit shown.
 */
package app.playground2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class LatencyItem(val title: String, val max: Float, value: Float, val callback: (Float) -> Any?) :
    CarouselItem(R.layout.seekbar_item) {
    val value: MediatorLiveData<Int> = object : MediatorLiveData<Int>((value * 1_000_000).toInt()) {
        override fun setValue(value: Int?) {
            super.setValue(value)
            if (value != null) callback(value / 1_000_000f)
        }
    }
    val minimum = MutableLiveData(0)
    val maximum = MutableLiveData((max * 1_000_000).toInt())
    val label = MutableLiveData(title)
}
