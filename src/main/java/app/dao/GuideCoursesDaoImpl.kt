/*
 * Room-backed GuideCoursesDao. Reads come as a flow over guide_courses_table through
 * GuideCoursesQuery; insertAdapter (EntityUpsertAdapter type 0) is the table's insert-or-replace
 * adapter.
 */
package app.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import com.lorsaria.amped.plist_models.models.GuideCourse
import com.lorsaria.amped.room.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class GuideCoursesDaoImpl(val database: AppDatabase_Impl) : GuideCoursesDao {

    val insertAdapter = EntityUpsertAdapter(database, 0)

    override fun getAllGuideCourses(): Flow<List<GuideCourse>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM guide_courses_table", 0)
        // GuideCoursesQuery gets this DAO and the statement; the flow runs it again and emits each
        // time guide_courses_table changes.
        return CoroutinesRoom.createFlow(database, false, arrayOf("guide_courses_table"), GuideCoursesQuery(this, _statement)) as Flow<List<GuideCourse>>
    }

    override suspend fun upsertGuideCourses(courses: List<GuideCourse>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                // The whole list goes in one transaction, so either every course is stored or, if
                // one insert throws, none of them is.
                insertAdapter.insert(courses)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * Runs on the same transactional path as the upsert; the rows removed are those chosen by
     * DeleteCoursesNotInCallable's query over the given tableIds.
     */
    override suspend fun deleteCoursesNotIn(tableIds: ArrayList<String?>) {
        CoroutinesRoom.execute(database, true, DeleteCoursesNotInCallable(this, tableIds))
    }
}
