/*
 * State of the skills page: the user's learn courses and session (a new session, e.g. after a
 * lesson's progress is saved, rebuilds the page), the content host, and the built sections, shown
 * in the list as a header per section followed by one row per skill.
 */
package skills

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselItem
import app.gamedata.sync.contentHost
import app.playground2.HeaderItem
import app.playground2.InfoItem
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch
import skills.model.CourseSection

class SkillsViewModel : ViewModel() {
    val learnCourses = MyApp.getInstance().userDataStore.courseFlow
    val userState = MyApp.appContainer().userSessionRepository().userSessionCache
    var host: String = ""
    val sections = MutableLiveData<List<CourseSection>>()

    @JvmField
    val items: MutableLiveData<List<CarouselItem>> = MediatorLiveData<List<CarouselItem>>().apply {
        addSource(sections) { list -> value = list.flatMap { s -> listOf(HeaderItem(s.title)) + s.rows.map { InfoItem(it) } } }
    }

    init {
        viewModelScope.launch { host = contentHost() }
    }
}
