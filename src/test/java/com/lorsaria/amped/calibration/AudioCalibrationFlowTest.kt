package com.lorsaria.amped.calibration

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import app.calibration2.CalibrationIntroFragment
import app.calibration2.CalibrationResultFragment
import app.calibration2.CalibrationViewModel
import app.media.RouteMonitor
import app.playground.AudioEnginePreferences
import com.lorsaria.amped.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Opening audio calibration shows the intro; the engine's measurement reaches the view model, and
 * the result screen built from it records the outcome. (The recording step itself hands a raw file
 * descriptor to the engine, which Robolectric on SDK 35 cannot detach, so the test brings the
 * measured pair to the result screen the way that step does.)
 */
@RunWith(RobolectricTestRunner::class)
class AudioCalibrationFlowTest {

    @Test
    fun introFirstThenMeasuredLatencyEndsOnAStoredResult() {
        if (RouteMonitor.instance == null) {
            RouteMonitor.instance = RouteMonitor(MediaRouter.getInstance(ApplicationProvider.getApplicationContext()))
        }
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
}
