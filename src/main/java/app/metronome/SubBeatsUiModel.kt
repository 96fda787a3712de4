/*
 * A carousel entry for one sub-beat option. It exposes beatNumber and isSelected as LiveData, and
 * beatCount holds the option's drawable resource.
 */
package app.metronome

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem

class SubBeatsUiModel(
    beatNumber: Int,
    val beatCount: Int,
    val onSelected: (
        subBeatsUiModel: SubBeatsUiModel
    ) -> Unit
) : CarouselItem(
        type = R.layout.item_beat
    ) {

    val beatNumber = MutableLiveData(beatNumber)

    val isSelected = MutableLiveData(false)
}
