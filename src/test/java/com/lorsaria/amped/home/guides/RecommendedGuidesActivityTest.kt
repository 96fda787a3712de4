package com.lorsaria.amped.home.guides

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.contenttoken.TokenRepository
import app.contenttoken.TokenSession
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.plist_models.models.AfterChapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.GuideCourse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.lifecycle.ViewModelProvider
import app.gridscreen.GuidesViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After a chapter, the recommended guides named by the playlist are shown as one row of cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RecommendedGuidesActivityTest {

    private fun course(id: String, title: String) = Course(
        id, null, title, "", 2, null, null, null, emptyList(), "$id.png", false, emptyList(), null, 0, 0
    )

    @Test
    fun showsTheGuidesOfTheHandedOverPlaylist() {
        TokenRepository.overwriteSession(TokenSession("token-12345678", Long.MAX_VALUE / 2000), "test")
        runBlocking {
            MyApp.instance.settingsStoreValue.guidesDao.upsertGuideCourses(
                listOf(GuideCourse("g1", course("g1", "Blues Basics")), GuideCourse("g2", course("g2", "Shred Master")))
            )
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), RecommendedGuidesActivity::class.java)
            .putExtra("guides_playlist", AfterChapter("guides", null, null, null, listOf("g2")))
        val controller = Robolectric.buildActivity(RecommendedGuidesActivity::class.java, intent).setup()

        // The activity's view model loads the stored guides named by the playlist into items.
        val items = ViewModelProvider(controller.get())[GuidesViewModel::class.java].items
        repeat(300) {
            if (items.isEmpty()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("g2"), items.map { it.id })

        // Under Robolectric a LazyRow that starts empty inside a Column is not laid out again when
        // items arrive, so the row is read after a recreation (the view model is kept).
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ViewDump.texts(controller.get().window.decorView)
        assertTrue(texts.toString(), "RECOMMENDED GUIDES" in texts && "SHRED MASTER" in texts && "BLUES BASICS" !in texts)
    }
}
