/*
 * A playground list row that only shows text; the text is live so it can be updated in place.
 */
package app.playground2

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class InfoItem(text: String) : CarouselItem(R.layout.text_list_item) {
    val value = MutableLiveData(text)
}
