/*
 * Turns recording on from the settings screen's audio tab, confirms the explanation dialog, then
 * shows a calibration result with no measured latency and taps its close button. It then checks
 * that exactly one zip file landed in the storage folder, holding a matching recording and two
 * JSON files, and that the recording flag was switched off again. The steps must run in this
 * order, because the calibration part only sends its report while the SHOULD_RECORD preference set
 * earlier is on; idle() and tapText() are the shared helpers for pumping the main looper and
 * tapping views by label.
 */
package com.lorsaria.amped.core

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.calibration2.CalibrationResultFragment
import app.calibration2.CalibrationViewModel
import app.campaign.ui.SettingsDialogFragment
import app.playground.AudioPreferences
import app.record.RecordFragment
import app.settings.SettingsFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.storage.FirebaseStorage
import com.lorsaria.amped.R
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.calibration.CalibrationActivity
import com.lorsaria.amped.calibration.CalibrationResult
import com.lorsaria.amped.settings.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

/** Q3: recording turned on in the audio settings makes the calibration result send its debug report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class RecordingDebugReportTest {

    /**
     * A fresh folder per run keeps the later single-file lookup from seeing files left by other
     * runs.
     */
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Five rounds of draining the main looper, with 50 ms sleeps between them, give background
     * work time to post its results back before the next step.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /**
     * Depth-first list of a view and all of its descendants, each parent before its children; a
     * view that is not a ViewGroup yields only itself.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single() throws if no TextView, or more than one, has exactly this text, so the label must
     * be unique in the tree.
     */
    private fun View.tapText(text: String) = all(this).filterIsInstance<TextView>().single { it.text == text }.performClick()

    @Test
    fun recordingTurnedOnInTheAudioSettingsSendsTheCalibrationsDebugReport() {
        TestDevice.firebase(MyApp.AppAccessor.instance)
        // Uploads are written as files under this folder, which is what the zip check reads.
        FirebaseStorage.rootDir = tmp.newFolder("bucket")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().visible().get()
        idle()
        all(settings.window.decorView).filterIsInstance<TabLayout.TabView>().single { it.tab?.text == settings.getString(R.string.settings_tab_audio) }.performClick()
        idle()
        // The cast throws if the audio tab's fragment is not a RecordFragment.
        val audio = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().audioFragment as RecordFragment
        audio.requireView().tapText(settings.getString(R.string.recording_turn_on))
        idle()
        // Turning recording on first shows this explanation dialog in the record fragment's child
        // manager; the flag is only checked after its confirm button is tapped.
        val explanation = audio.childFragmentManager.findFragmentByTag("RECORD_INFO_DIALOG") as SettingsDialogFragment
        explanation.requireView().tapText(settings.getString(R.string.record_info_confirm))
        idle()
        assertTrue(AudioPreferences().prefs.getBoolean("SHOULD_RECORD", false))
        assertEquals(settings.getString(R.string.recording_turn_off), audio.binding!!.firstButton.text.toString())

        // a calibration that measured no latency: its close button sends the report
        val calibration = Robolectric.buildActivity(CalibrationActivity::class.java, Intent()).setup().get()
        // Gives the calibration's view model an existing output file, so the report has a
        // recording to pack.
        ViewModelProvider(calibration)[CalibrationViewModel::class.java].outputFile = File(calibration.filesDir, "calibration.wav").apply { writeBytes(ByteArray(44)) }
        // A failed result with -1 latency; these two values reappear as FAILURE_-1 in the expected
        // entry name.
        val result = CalibrationResultFragment().apply { arguments = Bundle().apply { putParcelable("CalibrationResult", CalibrationResult(false, -1f)) } }
        calibration.supportFragmentManager.commit { add(R.id.calibration_2_container, result) }
        idle()
        result.requireView().tapText(calibration.getString(R.string.calibration_close_action))
        idle()
        val zip = FirebaseStorage.rootDir.walk().single { it.isFile }
        val entries = ZipFile(zip).use { z -> z.entries().asSequence().map { it.name }.toList() }
        // Any prefix, then _wired_FAILURE_-1_, eight digits, an underscore and six digits, for
        // example x_wired_FAILURE_-1_00000000_000000.wav.
        assertTrue(entries.toString(), entries.any { Regex(".+_wired_FAILURE_-1_\\d{8}_\\d{6}\\.wav").matches(it) })
        assertTrue(entries.toString(), entries.containsAll(listOf("audioengine_debug_info.json", "device_metadata.json")))
        // the report went: recording is off again
        assertFalse(AudioPreferences().prefs.getBoolean("SHOULD_RECORD", false))
    }
}
