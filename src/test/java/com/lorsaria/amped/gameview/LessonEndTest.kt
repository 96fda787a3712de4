package com.lorsaria.amped.gameview

import android.app.Activity
import android.view.View
import app.lesson2.LessonFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.ResultScreenData
import com.lorsaria.amped.navigation.data.VideoData
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.result.ResultActivity
import com.lorsaria.amped.videoactivity.VideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The end of a lesson tapped in the lessons menu and played on the stand-in engine's input: the
 * lesson posts its result to the backend and hands it to the lessons menu, which opens the result
 * screen (after a player's first lesson, the result video first, which hands the result on),
 * whose session page counts it among today's lessons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonEndTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theLessonsEndPostsItsResultAndOpensTheResultScreen() {
        val menuIntent = run.tapLesson()
        val activity = run.start(menuIntent, LessonActivity::class.java)
        val game = run.play(activity)
        run.playTo(game, 2000f)
        NativeAudioEngine.input("64")
        run.waitFor { activity.isFinishing.takeIf { it } }

        // The score went to the backend: one star for the lesson, and the lesson start before it.
        val (lessonId, request) = run.waitFor { run.backend.lessonEvents.firstOrNull() }
        assertEquals("lesson-1", lessonId)
        assertEquals(1, request.getAsJsonObject("stars").size())
        assertEquals(1, request.getAsJsonObject("stars").get("lesson-1").asInt)
        assertEquals("lesson-1", run.backend.startedLessons.single().second)
        // The backend's answer is kept with the player's progress.
        assertEquals(1, run.waitFor { run.app.repository().getSession()?.appData?.grades?.get("lesson-1") })

        // The lesson hands the lessons menu its result with the score.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val finished = result.getParcelableExtra<LessonFinishedResult>("LessonFinishedResultKey")!!
        assertEquals(1, finished.resultData.scoreData.stars)
        assertEquals(10f, finished.resultData.scoreData.xp)

        // Back in the lessons menu, the player's first lesson opens the result video, which
        // carries the lesson's result on to the result screen.
        val next = run.returnToMenu(result)
        assertEquals("action.video.open", next.action)
        val video = next.getParcelableExtra<VideoData>("VIDEO_KEY")!!
        assertTrue(video.videoUrls.landscapeUrl!!.endsWith("result_video/result_video.mpd"))
        assertEquals(1, (video.result as LessonFinishedResult).resultData.scoreData.stars)

        // The video plays to its end (no decoder here, so its end comes as the player announces
        // it); it hands the result back, and the lessons menu opens the result screen with it.
        val player = run.start(next, VideoActivity::class.java)
        player.onVideoEnded()
        assertTrue(player.isFinishing)
        val resultScreen = run.returnToMenu(shadowOf(player).resultIntent)
        assertEquals("action.result.open", resultScreen.action)
        assertEquals(1, resultScreen.getParcelableExtra<ResultScreenData>("result_screen_data")!!.stars)

        // The result screen's session page counts the lesson among today's (the backend's count).
        val results = run.start(resultScreen, ResultActivity::class.java)
        results.window.decorView.requireViewById<View>(R.id.result_tab_session).performClick()
        val shown = run.waitFor { ViewDump.texts(results.window.decorView).takeIf { "1 / 7" in it } }
        assertTrue(shown.toString(), "6 lessons left today" in shown)
    }
}
