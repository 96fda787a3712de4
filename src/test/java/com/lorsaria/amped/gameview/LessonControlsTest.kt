package com.lorsaria.amped.gameview

import app.lesson2.LessonFragment
import app.lesson2.MixerFragment
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import viewmodels.AudioViewModel.LessonState
import viewmodels.LessonPlaybackViewModel

/**
 * D7: a tap on a running lesson's game pauses it and opens the settings menu, the practice mixer,
 * over the lesson's own playback settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonControlsTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun aTapOnTheGamePausesItAndOpensThePracticeMixer() {
        val game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))

        val mixer = tapGame(run, game)

        assertEquals(LessonState.PAUSED, game.gameViewModel.lessonState.value)
        assertTrue(mixer.isShowing)
        assertSame(game.lessonSettingsViewModel, mixer.binding!!.mPanelModel as LessonPlaybackViewModel)
    }

    companion object {
        /** Taps the game, as a player does to pause; returns the settings menu it opens. */
        fun tapGame(run: LessonRun, game: LessonFragment): MixerFragment {
            game.binding!!.root.performClick()
            return run.waitFor { (game.childFragmentManager.findFragmentByTag("SETTINGS_MENU") as MixerFragment?)?.takeIf { it.binding != null } }
        }
    }
}
