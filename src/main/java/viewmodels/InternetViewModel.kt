/*
 * Keeps connection and playback status as state flows, starting disconnected and IDLE, plus a
 * single-event LiveData of Booleans; setConnected writes the connection flag.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import app.livedata.SingleEventLiveData
import network.InternetHelper
import app.audio.ui.UploadViewModel

class InternetViewModel(
    val enabled: Boolean,
    internetHelper: InternetHelper
) : UploadViewModel() {
    var retries: Int = 0

    private val mutableState = MutableStateFlow<PlaybackState>(PlaybackState.IDLE)
    val state = mutableState

    private val mutableConnected = MutableStateFlow(false)
    val connected = mutableConnected

    val events = SingleEventLiveData<Boolean>()

    /** The pre-screens' back request (a page back), under the name the pager observes it by. */
    val backEvent: SingleEventLiveData<Boolean> get() = events

    /** Whether the pre-screens' backing track plays (PLAY) or pauses (PAUSE). */
    val playbackState = MutableLiveData<PlaybackState>()

    /**
     * The audio lesson's music button: playing music pauses, anything else plays.
     */
    fun toggleMusic() {
        mutableState.value = if (mutableState.value == PlaybackState.PLAYING) PlaybackState.PAUSED else PlaybackState.PLAYING
    }

    fun setConnected(boolean: Boolean) {
        // StateFlow ignores a value equal to the current one, so setting the same flag twice emits
        // nothing new.
        mutableConnected.value = boolean
    }


}
