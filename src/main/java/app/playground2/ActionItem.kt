/*
 * A playground list row with a button (button_list_item): the action a tap runs (it gets the item),
 * and the live label (the title until statusText is set), enabled and busy (struck through) flags.
 */
package app.playground2

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class ActionItem(val title: String, val action: (Any?) -> Unit) : CarouselItem(R.layout.button_list_item) {
    val enabled = MutableLiveData(true)
    val busy = MutableLiveData(false)
    val statusText = MutableLiveData(title)

    /** Runs the action when a touch on the button ends on it; the button still sees the touch. */
    val touchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP && event.x >= 0 && event.y >= 0 && event.x < view.width && event.y < view.height) action(this)
        false
    }
}
