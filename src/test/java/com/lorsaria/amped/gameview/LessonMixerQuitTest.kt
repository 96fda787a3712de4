/*
 * Starts and plays the lesson, taps the game to open the settings menu and clicks its panel
 * button. It then waits for the activity to finish and for the first lesson event the backend
 * receives. The test checks that this event is for lesson-1 and that its JSON request's progress
 * map marks lesson-1 as exited.
 */
package com.lorsaria.amped.gameview

import app.ui.binding.PlayerControlsBinding
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * D7: the settings menu's quit button ends the lesson: the backend learns that it was left, and
 * the lesson screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonMixerQuitTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theSettingsMenusQuitButtonEndsTheLesson() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val mixer = LessonControlsTest.tapGame(run, run.play(activity))

        (mixer.binding as PlayerControlsBinding).panelButton.performClick()

        run.waitFor { activity.isFinishing.takeIf { it } }
        val (lessonId, request) = run.waitFor { run.backend.lessonEvents.firstOrNull() }
        assertEquals("lesson-1", lessonId)
        assertEquals("exited", request.getAsJsonObject("progress").get("lesson-1").asString)
        // Exactly one event, so quitting reports the exit only once.
        assertEquals(1, run.backend.lessonEvents.size)
    }
}
