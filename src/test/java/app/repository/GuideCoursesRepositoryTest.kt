/*
 * Checks GuideCoursesRepository against a real Room database held in memory. The DAO writes
 * GuideCourse rows that wrap Course values. The repository's courseFlow must hand back those same
 * Course values, and deleteCoursesNotIn must remove every row whose id is not in the given list.
 */
package app.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import com.lorsaria.amped.room.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Guide courses stored in guide_courses_table come out of the repository as plain Course lists. */
@RunWith(AndroidJUnit4::class)
class GuideCoursesRepositoryTest {
    private lateinit var db: AppDatabase

    /**
     * An in-memory database starts empty for each test. Main-thread queries are allowed because
     * runBlocking runs the DAO calls on the test thread.
     */
    @Before fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After fun close() = db.close()

    /**
     * Builds courses that differ only in id-derived fields and in tiers, including null tiers, so
     * equality checks cover those fields.
     */
    private fun course(id: String, tiers: List<String>?) = Course(
        id, "guide", "Course $id", null, 2, "ACTIVE", null, null,
        emptyList(), "$id.png", id == "c2", emptyList(), tiers, 10, 3
    )

    @Test fun storedCoursesAreMappedToTheirCourseData() = runBlocking {
        val dao = db.guideCoursesDao()
        val first = course("c1", listOf("FREE", "PREMIUM"))
        val second = course("c2", null)
        dao.upsertGuideCourses(listOf(GuideCourse("c1", first), GuideCourse("c2", second)))

        val courses = GuideCoursesRepository(dao).courseFlow.first()

        // Sorting by id keeps the check independent of the order the flow emits.
        assertEquals(listOf(first, second), courses.sortedBy { it.id })
    }

    @Test fun coursesMissingFromANewCatalogueAreDeleted() = runBlocking {
        val dao = db.guideCoursesDao()
        dao.upsertGuideCourses(listOf(GuideCourse("c1", course("c1", null)), GuideCourse("c2", course("c2", null))))

        // With two stored rows (c1, c2) and the list [c2], only c1 is deleted.
        dao.deleteCoursesNotIn(arrayListOf("c2"))

        assertEquals(listOf("c2"), GuideCoursesRepository(dao).courseFlow.first().map { it.id })
    }
}
