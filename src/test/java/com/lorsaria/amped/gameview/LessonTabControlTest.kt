package com.lorsaria.amped.gameview

import android.view.View
import app.lesson2.LessonFragment2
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
 * D6: the settings menu's tab button opens the lesson's tab preview over the paused lesson, with
 * the song's labels and its position slider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LessonTabControlTest {

    private val run = LessonRun()

    @After
    fun tearDown() = run.stop()

    @Test
    fun theSettingsMenusTabButtonOpensTheTabPreview() {
        val activity = run.start(run.tapLesson(), LessonActivity::class.java)
        val mixer = LessonControlsTest.tapGame(run, run.play(activity))

        (mixer.binding as PlayerControlsBinding).pauseButton.performClick()

        val preview = openPreview(run, activity)
        assertEquals("Amped Band - Pentatonic Walk", preview.binding!!.textEight.text.toString())
    }

    companion object {
        /** Waits for the tab preview the menu's tab button opened, with its slider shown. */
        fun openPreview(run: LessonRun, activity: LessonActivity): LessonFragment2 = run.waitFor {
            (activity.supportFragmentManager.findFragmentByTag("LESSON_PREVIEW") as LessonFragment2?)
                ?.takeIf { it.binding?.slider?.visibility == View.VISIBLE }
        }
    }
}
