/*
 * One page of the troubleshooting dialog: an icon with a title and a body text, each held as a
 * resource id for the troubleshoot_dialog_item layout to bind.
 */
package app.troubleshooting.pages

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class CounterViewModel(icon: Int, title: Int, subtitle: Int) : CarouselItem(R.layout.troubleshoot_dialog_item) {
    val iconRes = MutableLiveData(icon)
    val titleRes = MutableLiveData(title)
    val subtitleRes = MutableLiveData(subtitle)
}
