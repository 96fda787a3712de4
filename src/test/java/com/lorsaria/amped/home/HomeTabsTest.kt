package com.lorsaria.amped.home

import android.os.Looper
import com.google.gson.Gson
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LearnCourse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home tabs that host the first commit's screens: Lessons (the course list) and Songs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HomeTabsTest {

    private fun course(id: String, type: String, title: String): Course = Gson().fromJson(
        """{"id":"$id","type":"$type","title":"$title","imageUrl":"c.png","isPremium":false,"achievements":[],
           "chapters":[{"id":"${id}_1","title":"$title 1","subtitle":"Start","imageUrl":"ch.png","levels":[],
           "totalStars":0,"totalAchievements":0}],"totalStars":0,"totalAchievements":0}""",
        Course::class.java,
    )

    private fun open(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // The view models read Room and the content host on background dispatchers.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun lessonsTabShowsTheStoredCourses() {
        val dao = MyApp.instance.userDataStore.learnDao
        runBlocking {
            for (c in listOf(course("L_LB", "lead", "Lead Basics"), course("R_ST", "rhythm", "Strumming"))) {
                dao.insertCourse(LearnCourse(c.id, c))
            }
        }
        val texts = ViewDump.texts(open().window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Lead Basics", "Strumming")))
    }
}
