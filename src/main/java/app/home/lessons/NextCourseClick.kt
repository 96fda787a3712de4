/*
 * Click on the next-course entry after a chapter (after_chapter_info): index 1 opens the first
 * item of the first next-course entry, index 2 the last item of the last one. Any other index, a
 * null afterChapter or empty lists do nothing.
 */
package app.home.lessons

class NextCourseClick(private val viewModel: LearnViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val nextCourses = viewModel.chapter?.afterChapter?.filter { it.isNextCourse }
        if (index == 1) {
            nextCourses?.firstOrNull()?.data?.firstOrNull()?.let { viewModel.onNextCourseClick(it) }
        } else if (index == 2) {
            nextCourses?.lastOrNull()?.data?.lastOrNull()?.let { viewModel.onNextCourseClick(it) }
        }
        return Unit
    }
}
