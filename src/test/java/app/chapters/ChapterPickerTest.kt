/*
 * Drives the Lessons tab from home to the chapter picker and on to one chapter's lessons. Lessons
 * are seeded in the rule's backend and courses inserted into the local learn DAO before
 * HomeActivity starts, so home can list them. The test runs on intents: each activity's next
 * started intent is read and fed to the next Robolectric controller. Every controller is kept so
 * it can be torn down afterwards.
 */
package app.chapters

import android.content.Intent
import app.home.ui2.LessonsMenuActivity
import com.lorsaria.amped.Launch
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.ChapterUI
import com.lorsaria.amped.plist_models.models.LearnCourse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** C3: a course of several chapters, tapped on the Lessons tab, opens the chapter picker; a picked chapter opens its lessons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChapterPickerTest {

    /**
     * SignedInHome supplies the backend plus the texts, clickables, click and await helpers the
     * test uses.
     */
    @get:Rule val home = SignedInHome()
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Each controller built is paused, stopped and destroyed in creation order.
     */
    @After
    fun end() = controllers.forEach { it.pause().stop().destroy() }

    @Test
    fun aCourseOfSeveralChaptersOpensThePickerAndAPickedChapterItsLessons() {
        Launch.seedLessons(home.backend)
        // Each backend course is stored as a LearnCourse row under its own id before home is
        // built.
        runBlocking { home.backend.learnCourses.forEach { MyApp.instance.userDataStore.learnDao.insertCourse(LearnCourse(it.id, it)) } }
        val homeActivity = Robolectric.buildActivity(com.lorsaria.amped.home.HomeActivity::class.java).setup().visible().also { controllers += it }.get()
        home.await { "Lead Guitar Basics" in home.texts() }
        home.click(home.clickables("Lead Guitar Basics").last())
        val picker = shadowOf(homeActivity).nextStartedActivity
        // The picker's intent carries a ChapterUI under "course_key" with no chapterId yet; the
        // chapter is picked on that screen.
        assertEquals(null, picker.getParcelableExtra<ChapterUI>("course_key")!!.chapterId)

        // Built from the recorded intent, so the menu receives that same course_key extra.
        val menu = Robolectric.buildActivity(LessonsMenuActivity::class.java, picker).setup().visible().also { controllers += it }.get()
        home.await { home.texts().containsAll(listOf("First Notes", "Bends and Slides")) }
        home.click(home.clickables("Bends and Slides").last())
        val lessons: Intent = shadowOf(menu).nextStartedActivity
        assertEquals(LessonsMenuActivity::class.java.name, lessons.component!!.className)
        // Picking "Bends and Slides" sets the chapterId to "lead-basics-2" on the intent for
        // another LessonsMenuActivity.
        assertEquals("lead-basics-2", lessons.getParcelableExtra<ChapterUI>("course_key")!!.chapterId)
    }
}
