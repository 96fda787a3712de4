/*
 * Each test grants RECORD_AUDIO, opens the playground and works on the rows its view model lists:
 * ToggleItem rows for settings and ActionItem rows for commands. Persistence is checked by tapping
 * checkboxes in the shown list, then opening fresh playgrounds until the values read back. The
 * performance rows are driven directly through their value and onChange. Calibration runs with the
 * descriptor shadow and the storage root pointed at a temporary folder, and then the files left
 * locally and uploaded are inspected.
 */
package com.lorsaria.amped.audioplayground

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.playground2.ActionItem
import com.google.firebase.storage.FirebaseStorage
import app.playground2.ToggleItem
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor
import java.time.Duration
import java.util.zip.ZipFile

/**
 * The playground's settings (E5): a setting changed in its list is written and read back when it opens again;
 * its latency calibration (Q3) renames the recording and zips it with the engine's report for upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class PlaygroundSettingsTest {

    /**
     * Each test gets a fresh folder, removed after it, that holds what is uploaded.
     */
    @get:Rule val tmp = TemporaryFolder()

    private fun open(): PlaygroundActivity {
        shadowOf(MyApp.AppAccessor.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val playground = Robolectric.buildActivity(PlaygroundActivity::class.java, Intent("action.soundtest.open")).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return playground
    }

    /**
     * This opens a new playground on every call, so each call reads the settings afresh.
     */
    private fun toggles(): List<ToggleItem> = open().viewModel.inputDevices.value!!.filterIsInstance<ToggleItem>()

    /**
     * single throws if no row, or more than one row, has the title.
     */
    private fun List<ToggleItem>.named(title: String) = single { it.title == title }

    /** Taps the checkbox row showing [title] in the menu's first settings list, scrolled into view. */
    private fun PlaygroundActivity.tapRow(title: String) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val list = all(window.decorView).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(viewModel.inputDevices.value!!.indexOfFirst { (it as? ToggleItem)?.title == title })
        // Measuring and laying out at the current size binds the row just scrolled to, so its
        // checkbox can be found below.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        shadowOf(Looper.getMainLooper()).idle()
        // performClick goes through the checkbox's own click handling, so it toggles the box as a
        // tap would.
        all(list).filterIsInstance<CheckBox>().single { it.text == title }.performClick()
    }

    @Test
    fun perfectModeAndQaAssetsAreKept() {
        val playground = open()
        val first = playground.viewModel.inputDevices.value!!.filterIsInstance<ToggleItem>()
        assertFalse(first.named("Perfect Mode On / Analysis Off").value.value!!)
        assertFalse(first.named("Try QA assets").value.value!!)
        playground.tapRow("Perfect Mode On / Analysis Off")
        playground.tapRow("Try QA assets")

        // the writes run on the view model's scope and the DataStore's thread
        val end = System.currentTimeMillis() + 5000
        // The loop reopens the playground until both settings read true or 5 s pass. Each round
        // advances the main looper 20 ms and sleeps 20 ms for the store's thread.
        var again = toggles()
        while (!(again.named("Perfect Mode On / Analysis Off").value.value!! && again.named("Try QA assets").value.value!!) &&
            System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
            again = toggles()
        }
        assertTrue(again.named("Perfect Mode On / Analysis Off").value.value!!)
        assertTrue(again.named("Try QA assets").value.value!!)
    }

    @Test
    fun performanceModeTogglesAreExclusiveAndSetTheRequestedMode() {
        val playground = open()
        val rows = playground.viewModel.inputDevices.value!!.filterIsInstance<ToggleItem>()
        val powerSaving = rows.named("PowerSaving")
        val lowLatency = rows.named("LowLatency")
        // Setting the value and then calling onChange does what the row's checkbox would do. The
        // mode id follows whichever toggle is on.
        powerSaving.value.value = true; powerSaving.onChange(true)
        assertEquals(11, playground.viewModel.desiredAudioConfig.performanceModeId)
        // Turning LowLatency on switches PowerSaving off, so at most one of the two is on. Turning
        // off the one that is on leaves no mode id.
        lowLatency.value.value = true; lowLatency.onChange(true)
        assertEquals(12, playground.viewModel.desiredAudioConfig.performanceModeId)
        assertFalse(powerSaving.value.value!!)
        lowLatency.value.value = false; lowLatency.onChange(false)
        assertEquals(null, playground.viewModel.desiredAudioConfig.performanceModeId)
    }

    /** The host's detachFd reaches a libcore member the JVM lacks; the descriptor's number is handed on as is. */
    @Implements(ParcelFileDescriptor::class)
    class DetachFdShadow : ShadowParcelFileDescriptor() {
        @Implementation
        fun detachFd(): Int = getFd()
    }

    @Test
    @Config(shadows = [DetachFdShadow::class])
    fun calibrationUploadsTheRenamedRecordingWithTheEngineReport() {
        // Uploads are written under this folder, so the test can read back what was sent.
        FirebaseStorage.rootDir = tmp.newFolder("bucket")
        val playground = open()
        val item = playground.viewModel.inputDevices.value!!.filterIsInstance<ActionItem>().single { it.title == "Calibrate Total Latency" }
        item.action(item)
        val end = System.currentTimeMillis() + 5000
        // This waits up to 5 s for the status line to report a finished calibration.
        while (playground.viewModel.statusMessage.value?.startsWith("Calibration") != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
        // the stand-in engine can't measure a latency: the run is reported as failed, and its files still go up
        assertEquals("Calibration FAILURE: Couldn't calibrate wired", playground.viewModel.statusMessage.value)
        val wav = playground.filesDir.list()!!.single { it.endsWith(".wav") }
        // The renamed recording holds a name, then _wired_FAILURE_-1_, then an 8-digit and a
        // 6-digit group joined by an underscore, then .wav.
        assertTrue(wav, Regex(".+_wired_FAILURE_-1_\\d{8}_\\d{6}\\.wav").matches(wav))
        val zip = FirebaseStorage.rootDir.resolve("latency-calibration").walk().single { it.isFile }
        // Entry names lose their directory part, so only the file names are compared.
        val entries = ZipFile(zip).use { z -> z.entries().asSequence().map { it.name.substringAfterLast('/') }.toList() }
        // The zip holds exactly these three entries, in this order: the recording, then the
        // engine's debug JSON, then the device metadata.
        assertEquals(listOf(wav, "audioengine_debug_info.json", "device_metadata.json"), entries)
        // No artifacts.zip is left behind in the files directory.
        assertFalse(java.io.File(playground.filesDir, "artifacts.zip").exists())
    }
}
