/*
 * One beat of the metronome's bar, shown as a light (metronome_light). isSelected marks the beat
 * being played, selectedAccent an accented beat (a tap on the light toggles it), and expandEnabled
 * the large light, which the panel clears once the bar holds six beats or more.
 */
package app.metronome

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ExpandableRowState(expandEnabled: Boolean) : CarouselItem(R.layout.metronome_light) {
    val expandEnabled = MutableLiveData(expandEnabled)

    val isSelected = MutableLiveData(false)

    val selectedAccent = MutableLiveData(false)
}
