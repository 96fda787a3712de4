package com.lorsaria.amped.core

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.gameview.LessonRun
import com.lorsaria.amped.navigation.data.CalibrationData
import com.lorsaria.amped.visualcalibration.VisualCalibrationActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ui.visualcalibration.VisualCalibrationViewModel
import java.time.Duration

/** The sounds the screens load from the app's assets reach the engine (the metronome's: MetronomeActivityTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BundledSoundsTest {

    private fun AudioEngine.status(): JSONObject = query(AudioCommand.Request.STATUS)!!

    private fun JSONObject.sounds(): List<String> = getJSONArray("sounds").let { a -> List(a.length()) { a.getString(it) } }

    /** F2: visual calibration plays its sound as the circle reaches its target. */
    @Test
    fun visualCalibrationPlaysItsSound() {
        // The circle moves without end: frames are drawn only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent("action.visualcalibration.open").putExtra("calibrationdata", CalibrationData(false, true, false))
        val screen = Robolectric.buildActivity(VisualCalibrationActivity::class.java, intent).setup().visible().get()
        val fragment = screen.supportFragmentManager.fragments.single()
        val engine = ViewModelProvider(fragment)[VisualCalibrationViewModel::class.java].audioEngine
        assertTrue(engine.status().sounds().contains("CALIBRATION_SOUND"))
        // half the circle's 3.8 s cycle (the sound waits on a background thread)
        val end = System.currentTimeMillis() + 5000
        while (engine.status().getInt("soundsPlayed") == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
        assertTrue(engine.status().getInt("soundsPlayed") > 0)
    }

    /** D5: a lesson's game gives the engine its metronome click. */
    @Test
    fun aLessonLoadsItsMetronomeClick() {
        val run = LessonRun()
        try {
            val game = run.play(run.start(run.tapLesson(), LessonActivity::class.java))
            assertTrue(game.gameViewModel.audioEngine.status().sounds().contains("metronome_default"))
        } finally {
            run.stop()
        }
    }
}
