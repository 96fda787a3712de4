/*
 * The data of data_bound_text (LabelBinding): the label its one text view shows while observed.
 */
package binding

import androidx.lifecycle.MutableLiveData

class LabelViewModel(text: String) {
    @JvmField val label = MutableLiveData(text)
}
