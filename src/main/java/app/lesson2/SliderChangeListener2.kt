/*
 * Maps moves of the three-thumb loop slider onto the mixer's view model. Thumbs 0 and 2 set the
 * lower and upper limits, and thumb 1 records a jump to its value. When either limit moves away
 * from its end of the 0 to 10000 range while no adjustment is recorded yet, the adjustment becomes
 * LOOPING.
 */
package app.lesson2

import com.lorsaria.amped.gameview.widget.MultiSlider
import viewmodels.AdjustmentKind

class SliderChangeListener2(private val owner: MixerFragment) : MultiSlider.OnThumbValueChangeListener() {
    override fun onThumbValueChanged(multiSlider: MultiSlider, thumb: Int, value: Int) {
        // cur is read before any correction below, so the comparisons use the middle thumb's
        // position at the time of this event.
        val cur = multiSlider.getThumb(1).value
        val playerFragment= owner
        when (thumb) {
            0 -> {
                val lower = multiSlider.getThumb(0).value
                playerFragment.viewModel.minLevel.setValue(value)
                playerFragment.viewModel.lastAdjustment.let{
                    if (it.getValue() == null && value > 0) {
                        it.setValue(AdjustmentKind.LOOPING)
                    }
                }

                // If the lower thumb lands on the middle thumb, the middle one is pushed one step
                // up, so it stays inside the loop. For example, both at 500 moves it to 501.
                if (lower == cur) {
                    multiSlider.getThumb(1).move(lower + 1)
                }
            }
            1 -> {
                playerFragment.viewModel.recordJump(value)
            }
            2 -> {
                val upper = multiSlider.getThumb(2).value
                playerFragment.viewModel.maxLevel.setValue(value)
                playerFragment.viewModel.lastAdjustment.let {
                    if (it.getValue() == null && value < 10000) {
                        it.setValue(AdjustmentKind.LOOPING)
                    }
                }
                // This mirrors the lower case: if an upper limit of 800 meets the middle thumb,
                // the middle thumb moves to 799.
                if (cur == upper) {
                    multiSlider.getThumb(1).move(value - 1)
                }
            }
        }
    }

}
