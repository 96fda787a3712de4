/*
 * A playground list row with a checkbox (checkbox_setting_list_item): the title as its label, the
 * live checked value, and the listener a change by the user is reported to. enabled false makes the
 * box's next change (the binding following a value set in code) go unreported, and sets it back.
 */
package app.playground2

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ToggleItem(val title: String, checked: Boolean, val onChange: (Boolean) -> Unit) :
    CarouselItem(R.layout.checkbox_setting_list_item) {
    val value = MutableLiveData(checked)
    val label = MutableLiveData(title)
    var enabled: Boolean = true
}
