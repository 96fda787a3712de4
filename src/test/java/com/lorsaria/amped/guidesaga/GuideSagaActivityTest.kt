package com.lorsaria.amped.guidesaga

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.guide.GuideDocFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.home.HomeFromLauncher
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonReviewData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.navigation.result.LessonReplayResult
import com.lorsaria.amped.navigation.result.LessonReviewResult
import com.lorsaria.amped.plist_models.models.LessonData
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A guide saga lists its lessons, and gets its lessons' results back: a review reopens the lesson with the engine's
 * review data, and a replay goes through the microphone permission before reopening it. Its
 * copyright button opens the guide document (I7).
 */
@RunWith(RobolectricTestRunner::class)
class GuideSagaActivityTest {

    /**
     * Built positionally with id "g1", which every started intent is checked against.
     */
    private val lesson = LessonData(
        "g1", 1, null, null, "Guide lesson", null, null, null, null, null, null, null, false, null, null, null
    )

    /**
     * One lesson payload shared by the review and replay results.
     */
    private val data = LessonActivityData(
        lesson, LessonSource.GUIDES_PLIST, false, false, false,
        SongData("guide", "Guide", "Artist", "Rock", null, null),
        lastLessonLevel = false, isVeldeVia = false, levelNumber = null, lessonNumber = 1
    )

    private val guide = VeldeVia(
        "guide", "Guide", null, null, null, null, null, listOf("Rock"), null, null, null, "Artist",
        listOf(lesson), "ACTIVE"
    )

    // The activity is attached but not created: the results are handled by the activity itself.
    private fun activity() = Robolectric.buildActivity(
        GuideSagaActivity::class.java, Intent().putExtra("famous_song", guide)
    ).get()

    @Test
    fun reviewReopensTheLessonWithTheReviewData() {
        val activity = activity()
        // The review's "engine-results" string must come back unchanged as the started intent's
        // review_data extra.
        assertTrue(activity.shouldConsumeResult(LessonReviewResult(LessonReviewData(data, "engine-results"))))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("action.lesson.open", started.action)
        assertEquals("g1", started.getParcelableExtra<LessonActivityData>("lesson_data")!!.lessonData.id)
        assertEquals("engine-results", started.getStringExtra("review_data"))
    }

    @Test
    fun replayWithTheMicrophoneGrantedReopensTheLesson() {
        // Granted before the result arrives, so the permission step lets the next started activity
        // be the lesson.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = activity()
        assertTrue(activity.shouldConsumeResult(LessonReplayResult(data)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("action.lesson.open", started.action)
        assertEquals("g1", started.getParcelableExtra<LessonActivityData>("lesson_data")!!.lessonData.id)
    }

    @get:Rule
    val start = HomeFromLauncher()

    @Test
    fun theGuidesLessonsAreListed() {
        // Signed in from the start: the content download holds the content host the saga's list needs.
        start.start()
        // Two lessons plus the title item give the three list items awaited below.
        val guide = guide.copy(imageUrl = "guide.png", lessons = listOf(lesson, lesson.copy(id = "g2", lessonNumber = 2, title = "Second lesson")))
        val activity = Robolectric.buildActivity(
            GuideSagaActivity::class.java, Intent().putExtra("famous_song", guide)
        ).setup().visible().get()
        val list = activity.binding.itemsList
        // The title item and one item a lesson, once the view model has built them.
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(3, list.adapter?.itemCount)
        // A non-zero child count shows the items were laid out, which needs the visible() call.
        assertTrue(list.childCount > 0)
    }

    @Test
    fun copyrightButtonOpensTheGuideDocument() {
        TestDevice.firebase(ApplicationProvider.getApplicationContext<android.app.Application>())
        val activity = Robolectric.buildActivity(
            GuideSagaActivity::class.java, Intent().putExtra("famous_song", guide)
        ).setup().get()
        activity.requireViewById<View>(R.id.guide_copyright_button).performClick()
        // Idling lets the click's fragment transaction commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val doc = activity.supportFragmentManager.findFragmentById(R.id.fragmentPlaceholder) as GuideDocFragment
        // Only the URL's prefix is checked, not the whole document address.
        assertTrue(shadowOf(doc.binding!!.content as WebView).lastLoadedUrl.startsWith("https://docs.google.com/document/"))
    }
}
