/*
 * One bar of the chord test (chord_list_item): the pitch class it stands for, its raw detection
 * level and that level scaled into 0..1 against maxValue, which sets the bar's height.
 */
package app.chord

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ChordBarState(noteName: String, progress: Float) : CarouselItem(R.layout.chord_list_item) {
    @JvmField
    val noteName = MutableLiveData(noteName)

    @JvmField
    val progress = MutableLiveData(progress)

    @JvmField
    val normalizedProgress = MutableLiveData(0f)

    /** The level that fills the bar. */
    val maxValue = 1f
}
