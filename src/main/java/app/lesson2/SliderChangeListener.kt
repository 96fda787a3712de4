/*
 * Records each slider offset as a jump, truncated toward zero: 2.7 becomes 2, and -2.7 becomes -2.
 */
package app.lesson2

import app.scroll.OffsetListener
import com.google.android.material.slider.Slider

class SliderChangeListener(private val fragment: ViewTabFragment) : OffsetListener {
    override fun onOffsetChanged(slider: Slider, offset: Float) {
        fragment.tabViewModel.recordJump(offset.toInt())
    }
}
