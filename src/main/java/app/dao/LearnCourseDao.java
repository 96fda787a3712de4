/*
 * Data-access contract for learn courses: insert one course as a suspend-style call, and read
 * every course as a flow.
 */
package app.dao;

import com.lorsaria.amped.plist_models.models.LearnCourse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface LearnCourseDao {
    Object insertCourse(LearnCourse learnCourse, Continuation<? super Unit> loadLearnContentCoroutine);

    Flow<List<LearnCourse>> getAllCourses();
}
