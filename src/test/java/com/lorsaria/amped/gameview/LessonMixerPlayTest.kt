package com.lorsaria.amped.gameview

import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import viewmodels.AudioViewModel.LessonState

/**
 * D7: the lesson paused by a tap stops its audio where it is; the settings menu's play button
 * closes the menu and plays the lesson on from there, and a tap pauses it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonMixerPlayTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theSettingsMenusPlayButtonPlaysTheLessonOnFromWhereItPaused() {
        val game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))
        run.playTo(game, 500f)
        val mixer = LessonControlsTest.tapGame(run, game)
        val pausedAt = game.getOutputTimeMs()
        run.idle(300)
        assertEquals(pausedAt, game.getOutputTimeMs(), 0f)

        (mixer.binding as PlayerControlsBinding).playButton.performClick()

        run.waitFor { mixer.takeIf { !it.isAdded } }
        run.waitFor { game.gameViewModel.lessonState.value?.takeIf { it == LessonState.STARTED } }
        run.idle(300)
        assertTrue(game.getOutputTimeMs() > pausedAt)
        assertEquals(pausedAt, game.trackOffset, 0f)
        assertTrue(LessonControlsTest.tapGame(run, game).isShowing)
    }
}
