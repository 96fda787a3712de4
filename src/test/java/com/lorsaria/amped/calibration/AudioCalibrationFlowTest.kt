package com.lorsaria.amped.calibration

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import app.calibration2.CalibrationIntroFragment
import app.calibration2.CalibrationProcessFragment
import app.calibration2.CalibrationResultFragment
import app.calibration2.CalibrationViewModel
import app.media.RouteMonitor
import app.playground.AudioEnginePreferences
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.audioengine.NativeAudioEngine
import com.lorsaria.amped.audioplayground.PlaygroundSettingsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Audio calibration (F1): from the intro through the recording step to the result screen, and the
 * engine's measurement reaching the view model and the stored outcome. (The recording step hands a
 * raw file descriptor to the engine, which Robolectric on SDK 35 cannot detach without the
 * playground tests' DetachFdShadow.)
 */
@RunWith(RobolectricTestRunner::class)
class AudioCalibrationFlowTest {

    companion object {
        fun routeMonitor() {
            if (RouteMonitor.instance == null) {
                RouteMonitor.instance = RouteMonitor(MediaRouter.getInstance(ApplicationProvider.getApplicationContext()))
            }
        }

        /**
         * Runs the audio calibration as the chooser opens it, with the microphone hearing the click
         * 120 ms after the tap, to its result (the test needs PlaygroundSettingsTest.DetachFdShadow).
         */
        fun calibrateHearingTheClickLate(): CalibrationActivity {
            routeMonitor()
            val activity = Robolectric.buildActivity(CalibrationActivity::class.java, AudioCalibrationIntentBuilder.instance()).setup().visible().get()
            activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120))
            NativeAudioEngine.input("64")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            return activity
        }
    }

    /**
     * Opened as the chooser opens it, the intro says what to do; a tap on it starts the recording
     * step, and when the engine's listening time is over (it hears silence here) the result screen
     * shows the failed run and the outcome is stored.
     */
    @Test
    @Config(shadows = [PlaygroundSettingsTest.DetachFdShadow::class])
    fun introTapRecordsAndTheMeasurementEndsOnTheResult() {
        routeMonitor()
        val activity = Robolectric.buildActivity(CalibrationActivity::class.java, AudioCalibrationIntentBuilder.instance()).setup().visible().get()
        val intro = listOf(R.string.level_complete_audio_calibration, R.string.calibration_intro_text, R.string.calibration_close_action).map { activity.getString(it) }
        assertTrue(ViewDump.texts(activity.window.decorView).containsAll(intro))

        val fm = activity.supportFragmentManager
        fm.findFragmentById(R.id.container)!!.requireView().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fm.findFragmentById(R.id.fragmentPlaceholder) is CalibrationProcessFragment)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val result = fm.findFragmentById(R.id.calibration_2_container) as CalibrationResultFragment
        assertEquals(false, result.calibrationResult!!.isSuccess)
        assertEquals(activity.getString(R.string.calibration_err_title_01), result.requireView().findViewById<TextView>(R.id.result_title_text)!!.text.toString())
        assertTrue(AudioEnginePreferences.prefs.getBoolean("calibration_completed", false))
        assertEquals(false, shadowOf(activity).resultIntent.getBooleanExtra("success", true))
    }

    /**
     * The microphone hears the click 120 ms after the tap: the calibration succeeds, and the engine
     * keeps the latency it measured (in place of the 40 ms default) for the wired route the click
     * was played through.
     */
    @Test
    @Config(shadows = [PlaygroundSettingsTest.DetachFdShadow::class])
    fun aClickHeardLateIsKeptAsTheWiredLatency() {
        val fm = calibrateHearingTheClickLate().supportFragmentManager
        val result = (fm.findFragmentById(R.id.calibration_2_container) as CalibrationResultFragment).calibrationResult!!
        assertEquals(true, result.isSuccess)
        assertEquals(result.latency, AudioEngine.getTotalLatency(false), 0.001f)
        assertNotEquals(0.040f, result.latency, 0.001f)
    }

    /**
     * After a successful calibration, Continue on the result opens the finish page over it, and a
     * finger's tap on that page's button ends calibration.
     */
    @Test
    @Config(shadows = [PlaygroundSettingsTest.DetachFdShadow::class])
    fun continueAfterASuccessfulCalibrationLeadsToTheFinishPageThatEndsIt() {
        val activity = calibrateHearingTheClickLate()
        fun tap(view: View?) {
            val at = IntArray(2).also { view!!.getLocationInWindow(it) }
            val (x, y) = at[0] + view!!.width / 2f to at[1] + view.height / 2f
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
            }
            ShadowLooper.idleMainLooper()
        }
        tap(ViewDump.shownText(activity.window.decorView, activity.getString(R.string.continue_button)))
        val done = ViewDump.shownText(activity.requireViewById<View>(R.id.fragment_container_top), activity.getString(R.string.done))
        assertNotNull(ViewDump.texts(activity.window.decorView).toString(), done)
        tap(done)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun introFirstThenMeasuredLatencyEndsOnAStoredResult() {
        routeMonitor()
        val activity = Robolectric.buildActivity(CalibrationActivity::class.java, Intent()).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(fm.findFragmentById(R.id.container) is CalibrationIntroFragment)

        val viewModel = ViewModelProvider(activity)[CalibrationViewModel::class.java]
        viewModel.audioEngine.onTotalLatencyCalculated(0, 0.120f)
        ShadowLooper.idleMainLooper()
        val (success, latency) = viewModel.latencyFlow.replayCache.single()
        assertEquals(true to 0.120f, success to latency)

        fm.commit {
            add(R.id.calibration_2_container, CalibrationResultFragment().apply {
                arguments = Bundle().apply { putParcelable("CalibrationResult", CalibrationResult(success, latency)) }
            })
        }
        ShadowLooper.idleMainLooper()
        assertTrue(AudioEnginePreferences.prefs.getBoolean("calibration_completed", false))
        assertTrue(AudioEnginePreferences.prefs.getBoolean("calibration_success", false))
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("success", false))
        assertTrue(viewModel.latencyFlow.replayCache.isEmpty())
    }

    /** Recreated (a rotation), the activity still shows one calibration screen. */
    @Test
    fun aRecreatedCalibrationKeepsOneScreen() {
        routeMonitor()
        val controller = Robolectric.buildActivity(CalibrationActivity::class.java, Intent()).setup()
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val fragments = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.container }
        assertEquals(1, fragments.size)
    }
}
