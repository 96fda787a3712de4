/*
 * Robolectric tests of the visual calibration screen, reached through the chooser.
 * chooseVisualCalibration taps the chooser's visual option and pauses Choreographer before
 * returning the started intent, so the screen built from it draws frames only when a test advances
 * the clock with idle. With native graphics, the fragment's view is drawn into a bitmap, and
 * pixels at the centres of its circle and button views are read to check they show. The slider's
 * labels, the latency it sets on the engine and the result of the done click are then checked. A
 * second test saves one instance's state into a new instance and counts the calibration fragments.
 */
package com.lorsaria.amped.calibration

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.PlayerSeekBarBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.audioengine.AudioEngine
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.visualcalibration.VisualCalibrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ui.visualcalibration.VisualCalibrationFragment
import java.time.Duration

/** Visual calibration (F2), opened from the calibration chooser. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class VisualCalibrationTest {

    /**
     * Moves the main looper's clock on by millis, running the tasks and paused-Choreographer
     * frames that fall due in that span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Picks visual calibration in the calibration chooser and returns the intent it starts. */
    private fun chooseVisualCalibration(): Intent {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val chooser = Robolectric.buildActivity(CalibrationComposeActivity::class.java,
            Intent("action.audioComposeCalibration.open").setPackage(app.packageName)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = ViewDump.findRoot(chooser.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // The intent this click starts is collected below, after the Choreographer settings.
        ViewDump.clickable(root, chooser.getString(R.string.level_complete_visual_calibration))!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The circle moves without end: frames are drawn only when the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // Pausing comes after the click but before any calibration screen is built, so the moving
        // circle never runs free.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        return shadowOf(chooser).nextStartedActivity
    }

    /**
     * The moving circle, its destination and the done button show; the slider's labels run from
     * its minimum through the middle to its maximum; the offset set on the slider becomes the
     * route's latency, and done closes the screen with OK.
     */
    @Test
    fun circlesShowAndTheSliderOffsetIsKept() {
        val screen = Robolectric.buildActivity(VisualCalibrationActivity::class.java, chooseVisualCalibration()).setup().visible().get()
        idle(100)
        val view = screen.supportFragmentManager.fragments.single().requireView()
        // getBinding returns null if the view was not inflated through data binding, and the !!
        // then fails the test.
        val binding = androidx.databinding.DataBindingUtil.getBinding<PlayerSeekBarBinding>(view)!!

        // The bitmap has the fragment root's size, and draw renders only that view's subtree into
        // it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Converts a view's window position into bitmap coordinates by subtracting the root's
        // window position, then samples the pixel at the view's centre.
        fun centre(v: View): Int {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val origin = IntArray(2).also { view.getLocationInWindow(it) }
            return bitmap.getPixel(at[0] - origin[0] + v.width / 2, at[1] - origin[1] + v.height / 2)
        }
        for (shown in listOf(binding.imageTwo, binding.imageThree, binding.imageOne)) {
            val pixel = centre(shown)
            // Shown means fully opaque and not pure white. The message names the view's id and
            // gives the pixel in hex.
            assertTrue("${view.resources.getResourceEntryName(shown.id)}: ${Integer.toHexString(pixel)}", Color.alpha(pixel) == 255 && pixel != Color.WHITE)
        }
        // The moving circle and its destination differ in colour at their centres.
        assertTrue(centre(binding.imageTwo) != centre(binding.imageThree))
        val labels = listOf(binding.durationText, binding.midValueText, binding.currentValueText)
        assertEquals(listOf("0", "500", "1000"), labels.map { it.text.toString() })
        // The left edges must already be in ascending order, so the labels read minimum, middle,
        // maximum from left to right.
        assertEquals(labels.map { it.left }.sorted(), labels.map { it.left })

        // On the 0 to 1000 scale, each step is a thousandth, so 120 becomes 0.12f of engine
        // latency.
        binding.seekBar.progress = 120
        idle(100)
        assertEquals(0.12f, AudioEngine.getTotalLatency(false), 1e-6f)
        // imageOne acts as the done button: its click sets RESULT_OK and finishes the screen.
        binding.imageOne.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    /** A rotation recreates the screen: the restored calibration is the only one shown. */
    @Test
    fun aRecreatedScreenHoldsOneCalibration() {
        val intent = chooseVisualCalibration()
        val first = Robolectric.buildActivity(VisualCalibrationActivity::class.java, intent).setup()
        idle(100)
        val state = Bundle()
        // Pause, save and stop follow the order of a configuration change, and the bundle captures
        // the fragment manager's state.
        first.pause().saveInstanceState(state).stop()
        // setup(state) hands the bundle to onCreate. Exactly one fragment means the screen does
        // not add a second calibration on top of the restored one.
        val restored = Robolectric.buildActivity(VisualCalibrationActivity::class.java, intent).setup(state)
        idle(100)
        assertEquals(1, restored.get().supportFragmentManager.fragments.filterIsInstance<VisualCalibrationFragment>().size)
    }
}
