/*
 * A playground list row with a checkbox: the title, the live checked value, whether it can be
 * changed, and the listener a change is reported to.
 */
package app.playground2

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ToggleItem(val title: String, checked: Boolean, val onChange: (Boolean) -> Unit) :
    CarouselItem(R.layout.checkbox_setting_list_item) {
    val value = MutableLiveData(checked)
    var enabled: Boolean = true
}
