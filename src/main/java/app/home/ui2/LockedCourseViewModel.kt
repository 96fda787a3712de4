/*
 * View model whose init coroutine fills host and learnDataCourses on a background dispatcher. It
 * also exposes chapterUiFlow for publishing ChapterUI values.
 */
package app.home.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.ChapterUI
import com.lorsaria.amped.plist_models.models.Course
import app.gamedata.sync.contentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleEventLiveData

class LockedCourseViewModel : ViewModel() {
    val chapterUiFlow = SingleEventLiveData<ChapterUI>()
    /**
     * Reading host or learnDataCourses before the coroutine assigns them throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var learnDataCourses: List<Course>
    lateinit var host: String

    /** True once the coroutine has assigned learnDataCourses, and host before it. */
    val coursesLoaded: Boolean get() = this::learnDataCourses.isInitialized

    init {
        // Loads the content host and the course list off the main thread.
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                host = contentHost()
                val repo = MyApp.getInstance().userDataStore
                val results = repo.courseFlow
                // first() takes the initial emission and stops collecting, so later course updates
                // are not picked up.
                learnDataCourses = results.first()
            }
        }
    }
}
