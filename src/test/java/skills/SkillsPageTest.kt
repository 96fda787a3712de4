/*
 * Opens ResultActivity under Robolectric with a built ResultScreenData, switches its ViewPager2 to
 * page index 3, and waits for the SkillsListFragment there to fill its RecyclerView. One test
 * checks that the last section shown is "Completed Courses", and the other that the first
 * section's title colour is light. openSkillsPage does the setup both tests share. It writes a
 * signed-in session to the app database before the activity starts, then polls the main looper
 * until rows appear.
 */
package skills

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.results.ResultScreenIntents
import com.lorsaria.amped.R
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.result.ResultActivity
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The result screen's skills page lists the user's sections, ending with the completed courses. */
@RunWith(RobolectricTestRunner::class)
class SkillsPageTest {

    @Test
    fun skillsPageShowsTheCompletedCoursesSection() {
        val list = openSkillsPage()
        // getChildAt reads only the rows that are laid out, so this is the last row on screen; a
        // section's title is its first child.
        val last = list.getChildAt(list.childCount - 1) as android.view.ViewGroup
        assertEquals("Completed Courses", (last.getChildAt(0) as TextView).text.toString())
    }

    /** The sections' titles are drawn light on the page's dark. */
    @Test
    fun skillsPageTitlesAreLightOnItsDark() {
        val list = openSkillsPage()
        val title = (list.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView
        // luminance runs from 0 to 1, so a value above 0.5 puts the text colour in the lighter
        // half.
        assertTrue(android.graphics.Color.luminance(title.currentTextColor) > 0.5f)
    }

    /** Opens the result screen's skills page; returns its list once the sections are in. */
    private fun openSkillsPage(): androidx.recyclerview.widget.RecyclerView {
        TestDevice.firebase(ApplicationProvider.getApplicationContext<android.app.Application>())
        val lesson = LessonData("l7", 7, null, null, "Power chords", null, null, null, null, null, null, null, false, null, null, null)
        // Only the values the result screen needs to build its pages are given; the skill set is
        // empty and the optional fields are null.
        val data = ResultScreenData(
            LessonActivityData(lesson, LessonSource.LEARN_PLIST, false, false, false, SongData("s1", "Song", "Artist", "Rock", null, null),
                lastLessonLevel = false, isVeldeVia = false, levelNumber = 2, lessonNumber = 6),
            stars = 2, xp = 120f, xpPercentage = 87.9f, chordAccuracy = 92.7f, noteAccuracy = -1f, noteStreak = 5, isPracticeMode = false,
            newlyAcquiredSkills = LinkedHashSet(), packageName = null, songDifficultyText = null, backgroundImageUrl = null,
        )
        // The session is stored before the activity is built, so anything the result screen reads
        // from the session finds user 7 with an authorization.
        kotlinx.coroutines.runBlocking { com.lorsaria.amped.core.MyApp.getInstance().database.userSessionDao().upsertSession(model.session.UserSession(authorization = "Bearer a", user = model.session.User(id = 7, email = "player@example.test"))) }
        val activity = Robolectric.buildActivity(ResultActivity::class.java, ResultScreenIntents.create(data)).setup().get()
        // Jumps straight to the fourth page without animation, so its fragment is created without
        // a scroll having to run.
        activity.findViewById<ViewPager2>(R.id.result_view_pager)!!.setCurrentItem(3, false)
        var page: SkillsListFragment? = null
        // Up to 50 rounds. Each advances the main looper by 100 ms of virtual time and sleeps 20
        // ms, and the loop stops once the fragment's first child is a RecyclerView with at least
        // one row.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            page = activity.supportFragmentManager.fragments.filterIsInstance<SkillsListFragment>().firstOrNull()
            if (((page?.view as? android.view.ViewGroup)?.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.childCount ?: 0 > 0) break
            Thread.sleep(20)
        }
        // If the fragment never appeared, page!! fails here. If its list is still empty, the
        // tests' own assertions fail instead.
        return (page!!.requireView() as android.view.ViewGroup).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
    }
}
