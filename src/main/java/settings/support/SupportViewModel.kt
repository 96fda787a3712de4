/*
 * Publishes the FAQ list as LiveData and offers an IO scope for background work started from click
 * listeners.
 */
package settings.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SupportViewModel(val faqList: List<FaqModel>) : ViewModel() {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val faq =
        liveData(viewModelScope.coroutineContext + Dispatchers.Default, 5000L) {
            emit(
                faqList.map { NowPlayingInfo(it.question, it.answer) }
            )
        }
}
