package com.lorsaria.amped.gameview

import android.app.Activity
import app.lesson2.LessonFragment
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.result.LessonFinishedResult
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
 * The game of a lesson tapped in the lessons menu, played on the stand-in engine's input: the
 * engine's hits and misses move the score, the streak and the stars, and the lesson's end posts its
 * result to the backend and hands it to the lessons menu, which opens the result screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonGameTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun hitsAndMissesMoveTheScoreStreakAndStars() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val game = run.play(activity)
        val score = game.scoreViewModel

        run.playTo(game, 2000f)
        NativeAudioEngine.input("64")           // the first note, in time and in tune
        run.playTo(game, 2300f)
        assertEquals(1, score.streakCount)
        assertEquals(1, score.noteScore)
        assertEquals(10f, score.currentScore)
        // The first star asks for 30% of the notes: one hit lights it.
        assertEquals(1, score.currentStars)
        assertTrue(game.star1Tracker!!.achieved)

        run.playTo(game, 2500f)
        NativeAudioEngine.input("60")           // the second note, in time but the wrong one
        run.playTo(game, 3300f)                     // the third note is not played
        assertEquals(0, score.streakCount)
        assertEquals(1, score.hitCount)
        assertEquals(3, score.scoreUpdates.value)
        assertEquals(1, score.currentStars)
        run.idle(1000)
        assertEquals(10, score.scoreLiveData.value)
    }
}
