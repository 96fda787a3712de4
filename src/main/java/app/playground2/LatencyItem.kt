/*
 * A playground list row with a slider: the title, the slider's maximum, its live value as a whole
 * number, and the listener a moved slider reports to.
 */
package app.playground2

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class LatencyItem(val title: String, val max: Float, value: Float, val callback: (Float) -> Unit) :
    CarouselItem(R.layout.seekbar_item) {
    val value = MutableLiveData(value.toInt())
}
