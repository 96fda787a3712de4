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

import androidx.room.CoroutinesRoom;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class LearnCourseDaoImpl implements LearnCourseDao {
    public final AppDatabase_Impl database;
    public final LearnCourseInsertAdapter insertionAdapter;

    public LearnCourseDaoImpl(AppDatabase_Impl roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new LearnCourseInsertAdapter(roomDatabase);
        new DeleteAllLearnCoursesStatement(roomDatabase);
    }

    @Override
    public final Object insertCourse(LearnCourse learnCourse, Continuation<? super Unit> loadLearnContentCoroutine) {
        return CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                this.insertionAdapter.insert(learnCourse);
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, loadLearnContentCoroutine);
    }

    @Override
    public final Flow<List<LearnCourse>> getAllCourses() {
        // Only learn_courses_table is listed for the flow, and the query selects every column of
        // every row, which LearnCourseQuery then turns into the result.
        return (Flow) CoroutinesRoom.createFlow(this.database, false, new String[]{"learn_courses_table"}, new LearnCourseQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM learn_courses_table", 0)));
    }
}
