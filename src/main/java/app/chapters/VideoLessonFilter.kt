/*
 * Predicate that keeps only lessons whose isVideo flag is true.
 */
package app.chapters

import com.lorsaria.amped.plist_models.models.LessonData

internal object VideoLessonFilter : (LessonData) -> Boolean {

        override fun invoke(lesson: LessonData): Boolean {
            return lesson.isVideo
        }
    }
