/*
 * Data-access contract for guide courses: read every course as a flow.
 */
package app.dao

import com.lorsaria.amped.plist_models.models.GuideCourse
import kotlinx.coroutines.flow.Flow

interface GuideCoursesDao {
    fun getAllGuideCourses(): Flow<List<GuideCourse>>

    suspend fun upsertGuideCourses(courses: List<GuideCourse>)

    suspend fun deleteCoursesNotIn(tableIds: ArrayList<String?>)
}
