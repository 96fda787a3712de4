/*
 * One FAQ row of the support screen: the question as title, the answer as stateDescription, and
 * the answer's visibility and expand icon, which the row's click toggles. Answers start collapsed.
 */
package settings.support

import android.view.View
import androidx.lifecycle.MutableLiveData

class NowPlayingInfo(question: String, answer: String) {
    val title = MutableLiveData(question)
    val stateDescription = MutableLiveData(answer)
    val visibility = MutableLiveData(View.GONE)
    val iconRes = MutableLiveData<Int>()
}
