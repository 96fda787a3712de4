/*
 * Adapts the DAO's learn-course stream so that collectors receive only each entry's Course data.
 */
package app.repository

import app.dao.LearnCourseDao
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LearnCourse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LearnRepository(
    val learnDao: LearnCourseDao
) {

    val courseFlow: Flow<List<Course>> = LearnCoursesFlow(upstream =  learnDao.getAllCourses())

    class LearnCoursesFlow(val upstream: Flow<List<LearnCourse>>): Flow<List<Course>>{

        override suspend fun collect(collector: FlowCollector<List<Course>>) {
            // Nothing is cached here: each collector drives its own DAO collection through a new
            // mapper, which converts every list as it arrives.
            upstream.collect(LearnCourseMapper(collector))
        }

        class LearnCourseMapper(val upstream: FlowCollector<List<Course>>): FlowCollector<List<LearnCourse>>{

            override suspend fun emit(value: List<LearnCourse>) {
                // The mapping is one-to-one and keeps order, so three learn courses in give three
                // courses out, and an empty list stays empty.
                upstream.emit(
                    value.map { it.courseData }
                )
            }
        }
    }
}
