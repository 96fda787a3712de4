/*
 * Data-access contract for learn courses: insert one course as a suspend-style call, and read
 * every course as a flow.
 */
package app.dao;

import com.lorsaria.amped.plist_models.models.LearnCourse;

import app.gamedata.sync.LoadLearnContentCoroutine;
import app.flow.EntityListFlow;

public interface LearnCourseDao {
    Object insertCourse(LearnCourse learnCourse, LoadLearnContentCoroutine loadLearnContentCoroutine);

    EntityListFlow getAllCourses();
}
