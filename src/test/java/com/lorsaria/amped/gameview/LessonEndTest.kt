package com.lorsaria.amped.gameview

import android.app.Activity
import app.lesson2.LessonFragment
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import viewmodels.AudioViewModel.LessonState

/**
 * The end of a lesson tapped in the lessons menu and played on the stand-in engine's input: the
 * lesson posts its result to the backend and hands it to the lessons menu, which opens the result
 * screen (after a player's first lesson, the result video first).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonEndTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    /** Starts the lesson and runs the countdown; returns the game once its notes move. */
    private fun play(activity: LessonActivity): LessonFragment {
        val game = run.waitFor { activity.supportFragmentManager.findFragmentByTag("LESSON") as LessonFragment? }
        run.waitFor { game.gameViewModel.lessonState.value?.takeIf { it == LessonState.STARTED } }
        return game
    }

    /** Runs the lesson to the output time ms. */
    private fun playTo(game: LessonFragment, ms: Float) {
        while (game.isAdded && game.getOutputTimeMs() < ms) run.idle(16)
    }

    @Test
    fun theLessonsEndPostsItsResultAndOpensTheResultScreen() {
        val menuIntent = run.tapLesson()
        val activity = run.start(menuIntent, LessonActivity::class.java)
        val game = play(activity)
        playTo(game, 2000f)
        NativeAudioEngine.input("64")
        run.waitFor { activity.isFinishing.takeIf { it } }

        // The score went to the backend: one star for the lesson, and the lesson start before it.
        val (lessonId, request) = run.waitFor { run.backend.lessonEvents.firstOrNull() }
        assertEquals("lesson-1", lessonId)
        assertEquals(1, request.getAsJsonObject("stars").size())
        assertEquals(1, request.getAsJsonObject("stars").get("lesson-1").asInt)
        assertEquals("lesson-1", run.backend.startedLessons.single().second)

        // The lesson hands the lessons menu its result with the score.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val finished = result.getParcelableExtra<LessonFinishedResult>("LessonFinishedResultKey")!!
        assertEquals(1, finished.resultData.scoreData.stars)
        assertEquals(10f, finished.resultData.scoreData.xp)
    }
}
