/*
 * Room-backed LearnCourseDao. Inserts go through PlistUtils.runInTransaction with an
 * InsertCourseTransaction and the caller's coroutine object. Reads come as a flow from
 * PlistUtils.createFlow over learn_courses_table. Both paths use the one AppDatabase_Impl passed
 * to the constructor.
 */
package app.dao;

import com.lorsaria.amped.plist_models.models.LearnCourse;
import com.lorsaria.amped.room.AppDatabase_Impl;

import androidx.room.RoomSQLiteQuery;

import app.gamedata.sync.LoadLearnContentCoroutine;
import app.flow.EntityListFlow;
import app.parsing.utils.PlistUtils;
import app.tasks.InsertCourseTransaction;

public final class LearnCourseDaoImpl implements LearnCourseDao {
    public final AppDatabase_Impl database;
    public final LearnCourseInsertAdapter insertionAdapter;

    public LearnCourseDaoImpl(AppDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new LearnCourseInsertAdapter(roomDatabase);
        new DeleteAllLearnCoursesStatement(roomDatabase);
    }

    @Override
    public final Object insertCourse(LearnCourse learnCourse, LoadLearnContentCoroutine loadLearnContentCoroutine) {
        return PlistUtils.runInTransaction(this.database, new InsertCourseTransaction(1, this, learnCourse), loadLearnContentCoroutine);
    }

    @Override
    public final EntityListFlow getAllCourses() {
        // Only learn_courses_table is listed for the flow, and the query selects every column of
        // every row, which LearnCourseQuery then turns into the result.
        return PlistUtils.createFlow(this.database, new String[]{"learn_courses_table"}, new LearnCourseQuery(this, RoomSQLiteQuery.i("SELECT * FROM learn_courses_table")));
    }
}
