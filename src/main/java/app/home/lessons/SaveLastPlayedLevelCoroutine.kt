/*
 * Finds the level that holds the lesson through the fragment's view model and, if one exists,
 * saves it as progress with a new ProgressController. The work runs on the default dispatcher, so
 * the calling thread is not blocked.
 */
package app.home.lessons

import com.lorsaria.amped.navigation.data.LessonActivityData
import progress.ProgressController
import com.lorsaria.amped.progress.model.ProgressModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLastPlayedLevelCoroutine(
    private val fragment: CourseLevelsFragment,
    private val lessonData: LessonActivityData
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            val level = fragment.viewModel.findLevelOfLesson(lessonData)
            // When no level holds the lesson, nothing is saved; otherwise the pair's second value
            // goes into ProgressModel first.
            level?.let {
                ProgressController().update(
                    ProgressModel(
                        it.second,
                        it.first
                    )
                )
            }
        }
    }
}
