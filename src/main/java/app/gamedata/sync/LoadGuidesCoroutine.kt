/*
 * Stores each guide course as a GuideCourse row keyed by its id, records the full list of ids,
 * then replaces the content token session with the plist's token and expiry.
 */
package app.gamedata.sync

import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import com.lorsaria.amped.plist_models.models.GuidesData

suspend fun loadGuides(data: GuidesData) {
    data.courses.forEach { course: Course ->
        MyApp.AppAccessor.instance.settingsStore.guidesDao.upsertGuideCourses(listOf(
            GuideCourse(
                course.id,
                course
            )
        ))
    }
    // Runs after all the inserts and passes the ids in plist order.
    MyApp.AppAccessor.instance.settingsStore.guidesDao.deleteCoursesNotIn(
        ArrayList(data.courses.map { it.id })
    )

    TokenRepository.overwriteSession(TokenSession(data.token, data.sessionExpiry), "guides plist")
}
