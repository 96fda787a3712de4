/*
 * One FAQ row of the support screen: the question as title, the answer as stateDescription, and
 * the answer's visibility and expand icon, which the row's click toggles. Answers start collapsed.
 * Each row is a faq_item in the support list.
 */
package settings.support

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.carousel.CarouselItem
import com.lorsaria.amped.R

class NowPlayingInfo(question: String, answer: String) : CarouselItem(R.layout.faq_item) {
    @JvmField val title = MutableLiveData(question)
    @JvmField val stateDescription = MutableLiveData(answer)
    @JvmField val visibility = MutableLiveData(View.GONE)
    @JvmField val iconRes = MutableLiveData<Int>()
}
