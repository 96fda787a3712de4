/*
 * A playground list row with a button: the title, the action a tap runs, and live enabled, busy
 * and status-text flags the row shows.
 */
package app.playground2

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ActionItem(val title: String, val action: (Any?) -> Unit) : CarouselItem(R.layout.button_list_item) {
    val enabled = MutableLiveData(true)
    val busy = MutableLiveData(false)
    val statusText = MutableLiveData<String>()
}
