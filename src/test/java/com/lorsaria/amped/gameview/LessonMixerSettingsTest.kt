/*
 * Starts the lesson, opens the settings menu with a tap, and clicks the 50% speed label and then
 * reset. It then reads both normalized gains back from the game view model's audio engine through
 * queryFloat. After that, Play resumes the lesson, and once its state is STARTED, output time is
 * measured across a span of looper clock.
 */
package com.lorsaria.amped.gameview

import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.audioengine.AudioCommand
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
 * D7: the settings menu's speed and volume controls reach the lesson's audio: at 50% the lesson
 * plays on at half speed, and the reset puts the guitar and the backing track at half volume.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonMixerSettingsTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theSettingsMenusSpeedAndVolumesReachTheLessonsAudio() {
        val game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))
        val controls = LessonControlsTest.tapGame(run, game).binding as PlayerControlsBinding

        controls.speed050Label.performClick()
        controls.resetButton.performClick()
        // Gives the clicks time to reach the engine before its gains are queried.
        run.idle(50)

        assertTrue(controls.speed050Label.isSelected)
        val engine = game.gameViewModel.audioEngine
        assertEquals(0.5f, engine.queryFloat(AudioCommand.GetMixerNormalizedGain))
        assertEquals(0.5f, engine.queryFloat(AudioCommand.GetBackingTrackNormalizedGain))

        controls.playButton.performClick()
        run.waitFor { game.gameViewModel.lessonState.value?.takeIf { it == LessonState.STARTED } }
        val from = game.getOutputTimeMs()
        run.idle(400)
        // At half speed, 400 ms of looper clock should give 400 × 0.5 = 200 ms of lesson output,
        // and the assertion accepts anything from 160 to 240.
        assertEquals(200f, game.getOutputTimeMs() - from, 40f)
    }
}
