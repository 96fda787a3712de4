/*
 * Holds the data for one pre-screen and looks up its audio, video and image URLs in the
 * background. The constructor stores the given PreScreenData. It then launches one viewModelScope
 * coroutine that resolves the three assets in turn on the IO dispatcher and posts each URL to its
 * own LiveData.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gamedata.sync.getPreferredAssetUrl
import com.lorsaria.amped.gameview.model.PreScreenData
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreScreenViewModel(prescreenData: PreScreenData) : ViewModel() {
    val prescreenData = MutableLiveData<PreScreenData>()
    val audio = MutableLiveData<String>()
    val video = MutableLiveData<String>()
    val image = MutableLiveData<String>()
    /**
     * The id is form-encoded before it goes into the paths, so an id of "a b" becomes "a+b".
     */
    val encodedId: String = URLEncoder.encode(prescreenData.id, "UTF-8")

    init {
        this.prescreenData.value = prescreenData

        viewModelScope.launch {
            // postValue is used because these blocks run off the main thread; the video lookup
            // starts only after audio is posted, and the image lookup only after video.
            withContext(Dispatchers.IO) {
                audio.postValue(
                    getPreferredAssetUrl("/prescreenAudio/${encodedId}.mp3"),
                )
            }
            withContext(Dispatchers.IO) {
                video.postValue(
                    getPreferredAssetUrl("/prescreenVideos/${encodedId}.mp4"),
                )
            }
            withContext(Dispatchers.IO) {
                image.postValue(
                    getPreferredAssetUrl("/prescreenImages/${encodedId}.png"),
                )
            }
        }

    }
}
