/*
 * A labelled text field of the playground's settings lists (edit_text_list_item, bound by
 * EditTextBinding): the label in counter, the hint, the row shown while enabled holds true, and the
 * text edited in place, which the view model later stores.
 */
package state

import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R
import kotlinx.coroutines.flow.MutableStateFlow

class TextInputState(
    label: String,
    @JvmField val hint: String,
    @JvmField val enabled: MutableLiveData<Boolean>,
    @JvmField val text: MutableStateFlow<String>,
) : CarouselItem(R.layout.edit_text_list_item) {
    @JvmField val counter = MutableLiveData(label)
}
