/*
 * Awards for finished courses: one card per course whose levels are all completed, showing the
 * course's first achievement image (or the course image) on the light trophy.
 */
package app.courses

import app.awards.AwardItem
import app.images.ImageUrls
import com.lorsaria.amped.R
import com.lorsaria.amped.plist_models.models.Course
import premium.PremiumChecker

object CourseCompletion {
    fun completedCourseAwards(host: String, courses: List<Course>): Set<AwardItem> =
        courses.filter { course ->
            val levels = course.chapters.flatMap { it.levels }
            levels.isNotEmpty() && PremiumChecker.isCompleted(levels)
        }.map { course ->
            AwardItem(
                course.id,
                ImageUrls.build(host, course.achievements.firstOrNull()?.imageUrl ?: course.imageUrl),
                course.id,
                R.drawable.trophy
            )
        }.toSet()
}
