/*
 * Robolectric tests of the calibration chooser. openChooser first checks that the chooser's action
 * resolves to CalibrationComposeActivity, then builds it with an end-button label. tap finds a
 * Compose node by its label through ViewDump and invokes its click action. Each test then checks
 * the action and the CalibrationData extra of the intent the chooser started. The visual test also
 * builds the calibration screen from that intent, with Choreographer paused so frames advance only
 * with the clock.
 */
package com.lorsaria.amped.calibration

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.CalibrationData
import com.lorsaria.amped.visualcalibration.VisualCalibrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import ui.visualcalibration.VisualCalibrationFragment

/** The calibration chooser (F3) and the visual calibration screen it opens (F2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class CalibrationChooserTest {

    /**
     * Runs every task already due on the main looper without moving the clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openChooser(): CalibrationComposeActivity {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // setPackage restricts resolution to the app's own package. EXTRA_END_TEXT is the label
        // that the end-button test taps.
        val intent = Intent("action.audioComposeCalibration.open").setPackage(app.packageName).putExtra("EXTRA_END_TEXT", "Play now")
        // Fails if the manifest routes this action to any other activity.
        assertEquals(CalibrationComposeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(CalibrationComposeActivity::class.java, intent).setup().visible().get().also { idle() }
    }

    private fun CalibrationComposeActivity.tap(label: String) {
        val root = ViewDump.findRoot(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Invokes the click action without touch events. The !! makes a label that matches nothing
        // fail at once.
        ViewDump.clickable(root, label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Visual calibration opens its screen with the chooser's data; the screen shows the calibration fragment. */
    @Test
    fun visualCalibrationOpensTheCalibrationScreen() {
        val chooser = openChooser()
        chooser.tap(chooser.getString(R.string.level_complete_visual_calibration))
        // Returns the most recent started intent and clears it.
        val started = shadowOf(chooser).nextStartedActivity
        assertEquals("action.visualcalibration.open", started.action)
        @Suppress("DEPRECATION")
        assertEquals(CalibrationData(false, true, false), started.getParcelableExtra<CalibrationData>("calibrationdata"))

        // The calibration circle moves without end: frames are drawn only when the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // At 16 ms per frame, the 100 ms idled below draws about six frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = Robolectric.buildActivity(VisualCalibrationActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() also fails if more than one fragment is attached.
        assertTrue(screen.supportFragmentManager.fragments.single() is VisualCalibrationFragment)
    }

    /** Audio calibration opens with its dialog; the last button closes the chooser. */
    @Test
    fun audioCalibrationAndTheEndButton() {
        val chooser = openChooser()
        chooser.tap(chooser.getString(R.string.level_complete_audio_calibration))
        val started = shadowOf(chooser).nextStartedActivity
        assertEquals("action.audiocalibration.open", started.action)
        @Suppress("DEPRECATION")
        assertEquals(CalibrationData(true), started.getParcelableExtra<CalibrationData>("calibrationdata"))
        // Starting audio calibration leaves the chooser open; only the end button closes it.
        assertFalse(chooser.isFinishing)
        // The tap uses the same label that openChooser put in EXTRA_END_TEXT.
        chooser.tap("Play now")
        assertTrue(chooser.isFinishing)
    }

    /** Over Bluetooth the visual calibration asks to show its popup the first time only. */
    @Test
    fun bluetoothPopupIsShownOnce() {
        // The builder is called like a function, taking the Bluetooth flag.
        val builder = VisualCalibrationIntentBuilder(openChooser())
        @Suppress("DEPRECATION")
        fun data(bluetooth: Boolean) = builder(bluetooth).getParcelableExtra<CalibrationData>("calibrationdata")!!
        // The first call asks for the popup; the identical second call does not. This shows the
        // builder remembers across calls, so the order of calls matters.
        assertEquals(CalibrationData(true, true, true), data(true))
        assertEquals(CalibrationData(false, true, true), data(true))
    }

    /** The visual calibration screen refuses to start without its data. */
    @Test
    fun visualCalibrationNeedsItsData() {
        val error = runCatching { Robolectric.buildActivity(VisualCalibrationActivity::class.java, Intent("action.visualcalibration.open")).setup() }.exceptionOrNull()
        assertNotNull(error)
        // Walks the cause chain to its innermost exception, because the failure may arrive wrapped
        // in others.
        assertEquals("Calibration Data was not provided on the intent", generateSequence(error) { it.cause }.last().message)
    }
}
