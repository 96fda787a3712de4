/*
 * Moves the equalizer's middle thumb to each observed number, truncating the fraction toward zero;
 * for example, 42.9 becomes 42.
 */
package app.lesson2

import app.ui.binding.SliderPanelBinding

class SliderValueHandler(private val binding: SliderPanelBinding) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val it = input as Number
        binding.equalizer.getThumb(1).move(it.toFloat().toInt())
    }
}
