/*
 * Holds the speed image URL that SpeedImageCoroutine writes and observers read.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoopingLessonViewModel : ViewModel() {
    val speedImage = MutableLiveData<String>()
}
