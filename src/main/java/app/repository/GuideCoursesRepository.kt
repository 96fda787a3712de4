/*
 * Turns the DAO's stream of guide courses into a stream of plain Course lists.
 */
package app.repository

import app.dao.GuideCoursesDao
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuideCoursesRepository(
    val guidesDao: GuideCoursesDao
) {

    val courseFlow: Flow<List<Course>> = GuideCoursesFlow(upstream = guidesDao.getAllGuideCourses())

    class GuideCoursesFlow(val upstream: Flow<List<GuideCourse>>): Flow<List<Course>>{

        override suspend fun collect(collector: FlowCollector<List<Course>>) {
            // Every collection starts a new collection of the DAO flow and wraps the downstream
            // collector, so each list is converted before it is passed on.
            upstream.collect(GuideCourseMapper(collector))
        }

        class GuideCourseMapper(val upstream: FlowCollector<List<Course>>): FlowCollector<List<GuideCourse>>{

            /**
             * Keeps the order and size of the list, so an empty list is passed on as an empty
             * list.
             */
            override suspend fun emit(value: List<GuideCourse>) {
                upstream.emit(
                    value.map { it.courseData }
                )
            }
        }
    }
}
