/*
 * The completed-courses section of the skills page: the titles of the courses whose levels are
 * all completed.
 */
package skills

import com.lorsaria.amped.plist_models.models.Course
import premium.PremiumChecker

internal fun buildSection(host: String, courses: List<Course>): MutableSet<String> =
    courses.filter { c -> c.chapters.flatMap { it.levels }.let { it.isNotEmpty() && PremiumChecker.isCompleted(it) } }
        .map { it.title }.toMutableSet()
