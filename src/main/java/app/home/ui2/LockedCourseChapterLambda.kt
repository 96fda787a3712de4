/*
 * Click action that looks up the course with id L_BS and emits its chapter UI to the view model's
 * chapterUiFlow.
 */
package app.home.ui2

internal class LockedCourseChapterLambda(
    private val fragment: CourseFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // A tap before the courses have loaded does nothing.
        if (!viewModel.coursesLoaded) return
        val lockedCourse = viewModel.learnDataCourses.firstOrNull { it.id == "L_BS" }
        // If no course matches, nothing is emitted.
        if (lockedCourse != null) {
            val flow = viewModel.chapterUiFlow
            val localChapterUi = lockedCourse.getChapterUI(viewModel.host, false)
            flow.setValue(localChapterUi)
        }
    }
}
