/*
 * Loads one course's chapters into the inherited chapter list, off the main thread, once per view
 * model. The init coroutine reads the content host and the stored course list, then looks up the
 * course whose id equals courseId. It copies that course's subtitle and title into
 * selectedChapterId and searchQuery. Each non-deprecated chapter then gets its image path prefixed
 * with the host, and its progress is refreshed before the chapters are added.
 */
package app.home.lessons

import androidx.lifecycle.viewModelScope
import app.chapters.ChapterViewModel
import app.gamedata.sync.contentHost
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearnMultiChapterViewModel(private val courseId: String) : ChapterViewModel() {
    private lateinit var courses: List<Course>
    private lateinit var host: String

    init {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                host = contentHost()

                // The list is cleared first, so afterwards it holds only this course's chapters.
                chapters.clear()
                courses =
                    MyApp.AppAccessor.instance.userDataStore.courseFlow.first()
                val course = findCourse()
                selectedChapterId.value = course.subtitle
                searchQuery.value = course.title
                val filteredCouses = course.chapters.filter { !it.isDeprecated }
                filteredCouses.forEach { chapter: Chapter ->
                    var chapterImageModel = chapter.chapterImageUrl
                    // When chapterImageUrl is null, imageUrl is used instead; with host "h/" and
                    // imageUrl "a.png" the result is "h/a.png".
                    if (chapterImageModel == null) {
                        chapterImageModel = chapter.imageUrl
                    }
                    chapter.chapterImageUrl = host + chapterImageModel
                }
                refreshProgress(filteredCouses)
                chapters.addAll(filteredCouses)
            }
        }
    }

    private fun findCourse(): Course {
        for (course in courses) {
            if (courseId == course.id) return course
        }

        // Throws IllegalStateException when no course matches, and the exception escapes the init
        // coroutine.
        kotlin.error("findCourse didn't find the course id $courseId")
    }
}
