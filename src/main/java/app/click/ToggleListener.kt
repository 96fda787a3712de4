/*
 * Passes user check changes on a bound checkbox to its ToggleItem: the first callback only sets
 * the initialized flag, and later ones call onChange only when the new state differs from
 * liveValue.
 */
package app.click

import android.widget.CompoundButton
import app.playground2.ToggleItem
import app.ui.binding.CheckBoxBinding

class ToggleListener(private val viewModel: CheckBoxBinding) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Nothing happens when the binding holds no data.
        when (val data = viewModel.data as ToggleItem?) {
            null -> {}
            else -> when (data.enabled) {
                // The first callback only marks the item as initialized
                false -> {
                    data.enabled = true
                }
                else -> {
                    val liveValue = data.value
                    val onChange = data.onChange

                    // If liveValue already matches isChecked, or is null, onChange is not called.
                    when {
                        isChecked && liveValue.value == false -> onChange(true)
                        !isChecked && liveValue.value == true -> onChange(false)
                    }
                }
            }
        }
    }
}
