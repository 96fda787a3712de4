/*
 * These tests open VideoLessonActivity under Robolectric against a StandInBackend, for lesson
 * "v1", with a player seeded as signed in. openSignedIn must come first in each test, because it
 * points RetrofitProvider at the backend before the activity is built. Each test calls
 * onVideoEnded directly, takes the activity through pause, stop and destroy, and then polls
 * backend.lessonEvents, because the event can arrive after destroy returns. The backend is stopped
 * in a finally block, so a failed assertion does not leave it running.
 */
package com.lorsaria.amped.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A video lesson (action.videolesson.open) plays the lesson's video; when it ends the activity
 * returns the lesson's result, and on leaving it posts the watched lesson event to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLessonActivityTest {

    /**
     * The id "v1" is what the first test expects back as the posted event's lesson id.
     */
    private val lesson = LessonData(
        "v1", 1, null, null, "Video lesson", null, null, null, null, null, null, null, true, null, null, null
    )

    /** Signs a player in on the stand-in backend and opens the video lesson. */
    private fun openSignedIn(backend: StandInBackend): ActivityController<VideoLessonActivity> {
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        backend.seedSignedInAccount("player@example.test", "secret123", "player")
        val data = LessonActivityData(
            lesson, LessonSource.GUIDES_PLIST, false, false, false, SongData("g1", "Guide", "Artist", "Rock", null, null),
            lastLessonLevel = false, isVeldeVia = false, levelNumber = null, lessonNumber = 1
        )
        // setup() takes the activity through create, start and resume, and the lesson data travels
        // under the "lesson_data" extra.
        return Robolectric.buildActivity(
            VideoLessonActivity::class.java, Intent("action.videolesson.open").putExtra("lesson_data", data)
        ).setup()
    }

    @Test
    fun anEndedVideoReturnsTheResultAndPostsTheLessonEvent() {
        val backend = StandInBackend()
        try {
            val controller = openSignedIn(backend)
            val activity = controller.get()
            // Idling runs the work posted to the main looper, so the "LOADING_VIDEO" fragment is
            // added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("LOADING_VIDEO"))

            activity.onVideoEnded()
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertNotNull(shadowOf(activity).resultIntent.extras!!.get("VideoLessonNextResultKey"))

            controller.pause().stop().destroy()
            val end = System.currentTimeMillis() + 10_000
            // This polls every 50 ms for up to ten seconds. single() then fails if no event or
            // more than one event arrived.
            while (backend.lessonEvents.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
            val (lessonId, event) = backend.lessonEvents.single()
            assertEquals("v1", lessonId)
            assertEquals("video", event.get("lesson_type").asString)
            assertEquals("Completed", event.get("event_status").asString)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aRecreatedVideoLessonPostsItsEventOnce() {
        val backend = StandInBackend()
        try {
            val controller = openSignedIn(backend)
            shadowOf(Looper.getMainLooper()).idle()

            // A rotation recreates the screen; the lesson is still playing, so nothing is posted.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            controller.get().onVideoEnded()
            controller.pause().stop().destroy()
            val end = System.currentTimeMillis() + 10_000
            while (backend.lessonEvents.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
            // The extra second gives a duplicate post from the recreated activity time to land, so
            // it would make the size 2.
            Thread.sleep(1_000)
            assertEquals(1, backend.lessonEvents.size)
        } finally {
            backend.stop()
        }
    }
}
