/*
 * A carousel entry for one sub-beat option. It exposes beatNumber and isSelected as LiveData, and
 * beatCount holds the option's drawable resource.
 */
package app.metronome

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class SubBeatsUiModel(
    beatNumber: Int,
    val beatCount: Int,
    val onSelected: (
        subBeatsUiModel: SubBeatsUiModel
    ) -> Unit
) : CarouselItem(
        layoutId = R.layout.metronome_subbeats
    ) {

    val beatNumber = MutableLiveData(beatNumber)

    val isSelected = MutableLiveData(false)
}
