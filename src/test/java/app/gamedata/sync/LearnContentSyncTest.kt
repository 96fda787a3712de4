/*
 * Starts the app from SplashActivity with a signed-in session against a StandInBackend, then
 * checks what the learn catalogue sync stored. The content and media host URLs should be in the
 * plist DataStore and the courses in Room. An extra intro course is added to the backend before
 * launch, and the stored beginner course shows where its levels end up.
 */
package app.gamedata.sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.RetrofitProvider
import app.persistence.PlistsDatastore
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.Level
import com.lorsaria.amped.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A1/K4: the learn catalogue the start fetches for a held session lands in the plist store (content
 * and media host) and in Room, with the intro levels in front of the beginner course's first chapter.
 */
@RunWith(AndroidJUnit4::class)
class LearnContentSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test fun theStartStoresTheHostsAndTheCoursesWithTheIntroFirst() {
        // Firebase and an online network are prepared on the application context before any
        // activity runs.
        TestDevice.firebase(context)
        TestDevice.setOnline(context)
        val backend = StandInBackend()
        // Both base URLs point at the backend so that identity and API calls reach it.
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        try {
            Launch.signIn(backend)
            Launch.seedLessons(backend)
            // The intro course nests a song in a level, the level in a chapter and the chapter in
            // a course. The null and empty arguments fill fields that the assertions never read.
            val song = VeldeVia("intro-song", "Open Strings", null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band", emptyList(), "ACTIVE")
            val introLevel = Level("intro-1", "Hold the guitar", 1, false, null, listOf(song), 0, 0, false)
            val introChapter = Chapter("intro-ch", "Intro", "", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(), listOf(introLevel), null, null, 0, 0)
            // Adding to learnCourses after seedLessons puts the intro course beside the seeded
            // courses in the backend's catalogue.
            backend.learnCourses += Course("intro", "intro", "Intro", null, 1, "ACTIVE", null, null, emptyList(), "", false, listOf(introChapter), null, 0, 0)

            // The stores are read as soon as Launch.settle returns, so the fetch and the writes
            // must have finished by then.
            Launch.settle(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

            val prefs = runBlocking { PlistsDatastore.dataStore.data.first() }
            assertEquals(backend.baseUrl + "content", prefs[PlistsDatastore.PreferenceKeys.hostUrlKey])
            // The expected media host pins the exact string, including the doubled slash after
            // "media".
            assertEquals(backend.baseUrl + "media//", prefs[PlistsDatastore.PreferenceKeys.mediaHostUrlKey])
            val stored = runBlocking { MyApp.getDatabase().learnCourseDao().getAllCourses().first() }
            val beginner = stored.single { it.tableId == "L_BS" }.courseData
            // The beginner course L_BS gets intro-1 ahead of its own first level, L_BS-1-1, even
            // though intro-1 was served in a separate course.
            assertEquals(listOf("intro-1", "L_BS-1-1"), beginner.chapters[0].levels.map { it.id })
        } finally {
            backend.stop()
        }
    }
}
