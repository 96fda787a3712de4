/*
 * A labelled text field of the playground's settings lists: it shows while visible holds true and
 * edits text in place, which the view model later stores.
 */
package app.playground2

import androidx.lifecycle.LiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R
import kotlinx.coroutines.flow.MutableStateFlow

class TextItem(
    val label: String,
    val hint: String,
    val visible: LiveData<Boolean>,
    val text: MutableStateFlow<String>,
) : CarouselItem(R.layout.edit_text_list_item)
