/*
 * Lesson filter accepting lessons whose isVideo is false, shared through one instance.
 */
package app.chapters

import com.lorsaria.amped.plist_models.models.LessonData

class NonVideoLessonFilter : (LessonData) -> Boolean {
    override fun invoke(lesson: LessonData) = !lesson.isVideo

    companion object {
        val instance = NonVideoLessonFilter()
    }
}
