/*
 * Records each slider offset as a jump, truncated toward zero: 2.7 becomes 2, and -2.7 becomes -2.
 */
package app.lesson2

import com.google.android.material.slider.Slider

class SliderChangeListener(private val fragment: ViewTabFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, offset: Float, fromUser: Boolean) {
        fragment.tabViewModel.recordJump(offset.toInt())
    }
}
