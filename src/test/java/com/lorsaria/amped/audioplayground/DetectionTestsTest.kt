/*
 * Each test opens the playground list with RECORD_AUDIO settled, taps one row's button and checks
 * that the tap started the expected detection screen. It then builds that screen from the started
 * intent and polls the main looper until its graph or list is filled. The screens fill their data
 * on background threads, so every check goes through await. The plotted points are read back from
 * the GraphView series, and apart from the zero levels the checks cover each plot's x range: lag
 * periods, frequency bands, a time window, or twelve pitch classes.
 */
package com.lorsaria.amped.audioplayground

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.chord.ChordBarState
import app.playground2.ActionItem
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.Series
import com.lorsaria.amped.audioplayground.chord.ChordTestActivity
import com.lorsaria.amped.audioplayground.onset.OnsetTestActivity
import com.lorsaria.amped.audioplayground.pitch.PitchTestActivity
import com.lorsaria.amped.audioplayground.spectrum.SpectrumTestActivity
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The playground's detection tests (pitch, spectrum, onset, chord) open from its list's rows and
 * plot what the stand-in engine reports while it hears silence: every level zero.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class DetectionTestsTest {

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the view and all its descendants, depth first, each parent before its children.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Taps the button of the playground's (last) row [title], scrolled into view, and opens the screen it starts.
     * With [grantedOnRequest] the playground opens without RECORD_AUDIO, and the user grants it when asked.
     */
    private fun <T : Activity> openFromPlayground(title: String, screen: Class<T>, grantedOnRequest: Boolean = false): T {
        val app = shadowOf(MyApp.AppAccessor.instance)
        // Denying first makes the playground ask for the permission when it starts, and the branch
        // below answers that request.
        if (grantedOnRequest) app.denyPermissions(Manifest.permission.RECORD_AUDIO) else app.grantPermissions(Manifest.permission.RECORD_AUDIO)
        val playground = Robolectric.buildActivity(PlaygroundActivity::class.java, Intent("action.soundtest.open")).setup().visible().get()
        idle()
        if (grantedOnRequest) {
            // the system's permission dialog is started; the user grants what it asks
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(playground).nextStartedActivity.action)
            // Robolectric records the request. Granting the permission on the app and then handing
            // the result to the activity plays the part of the system dialog.
            val request = shadowOf(playground).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
            app.grantPermissions(*request.requestedPermissions)
            playground.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            idle()
        }
        val list = all(playground.window.decorView).filterIsInstance<RecyclerView>().first()
        // Rows that are not ActionItem are skipped, and indexOfLast picks the last matching row
        // when several share the title.
        val position = playground.viewModel.inputDevices.value!!.indexOfLast { (it as? ActionItem)?.title == title }
        list.scrollToPosition(position)
        // Measuring and laying out at the list's current size makes it bind the row it scrolled
        // to, so that row's view holder exists below.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        idle()
        val button = all(list.findViewHolderForAdapterPosition(position)!!.itemView).filterIsInstance<Button>().single()
        val t = SystemClock.uptimeMillis()
        // A down and an up at the button's centre, 50 ms apart and sharing one down time, reach
        // the view as a single tap and click it.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, button.width / 2f, button.height / 2f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, button.width / 2f, button.height / 2f, 0))
        idle()
        val intent = shadowOf(playground).nextStartedActivity
        assertNotNull("the row's tap started nothing", intent)
        // An explicit intent names its class. An implicit one is resolved through the package
        // manager to the activity it would start.
        val name = intent.component?.className ?: playground.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(screen.name, name)
        // The screen is created, started and resumed, but not made visible.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Waits (the view models poll the engine on background threads) until [done] holds. */
    private fun await(done: () -> Boolean) {
        // Each round sleeps 20 ms for the background threads, then advances the main looper by 20
        // ms. After 5 s the final assertion fails if the condition is still false.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(done())
    }

    private fun GraphView.points(series: Int = 0): List<Pair<Double, Double>> {
        @Suppress("UNCHECKED_CAST")
        val s = getSeries()[series] as Series<com.jjoe64.graphview.series.DataPoint>
        // Asking for values between the lowest and the highest x gives every point of the series.
        return s.getValues(s.lowestValueX, s.highestValueX).asSequence().map { it.x to it.y }.toList()
    }

    @Test
    fun pitchTestPlotsTheCandidatesAndTheSilentHistory() {
        val activity = openFromPlayground("View Graphs", PitchTestActivity::class.java)
        val pitch = activity.findViewById<GraphView>(com.lorsaria.amped.R.id.pitch_graph)!!
        val history = activity.findViewById<GraphView>(com.lorsaria.amped.R.id.velocity_graph)!!
        await { pitch.series.isNotEmpty() && !pitch.series[0].isEmpty && !history.series[0].isEmpty }
        val candidates = pitch.points()
        // one candidate period for each lag between 1/1360 s and 1/70 s, none heard
        assertEquals(1.0 / 1360, candidates.first().first, 1e-4)
        assertEquals(1.0 / 70, candidates.last().first, 1e-4)
        assertTrue(candidates.all { it.second == 0.0 })
        assertTrue(history.points().all { it.second == 0.0 })
    }

    /** Granting RECORD_AUDIO only when first asked still lets the list's rows open their tests. */
    @Test
    fun pitchTestOpensWhenThePermissionIsGrantedOnFirstLaunch() {
        // the helper asserts that the row's tap starts the pitch test
        openFromPlayground("View Graphs", PitchTestActivity::class.java, grantedOnRequest = true)
    }

    @Test
    fun spectrumTestPlotsASilentSpectrumUpToHalfTheSampleRate() {
        val activity = openFromPlayground("Open", SpectrumTestActivity::class.java)
        val graph = activity.binding.graphView
        // The wait covers the viewport as well as the data: its maximum x must have grown past
        // 1000 before the range is checked.
        await { !graph.series[0].isEmpty && graph.viewport.getMaxX(false) > 1000.0 }
        val bands = graph.points()
        assertEquals(0.0, bands.first().first, 0.0)
        // The last band sits at half the sample rate, within 1. At 48000 that is 24000.
        assertEquals(activity.sampleRate / 2.0, bands.last().first, 1.0)
        assertEquals(activity.sampleRate / 2.0, graph.viewport.getMaxX(false), 1.0)
        assertTrue(bands.all { it.second == 0.0 })
    }

    @Test
    fun onsetTestPlotsThreeSecondsOfTheOnsetFunction() {
        val activity = openFromPlayground("View Onset Function", OnsetTestActivity::class.java)
        val graph = activity.binding.graphView
        // The wait continues until the series' last x is above zero, not only until the first
        // point arrives.
        await { !graph.series[0].isEmpty && graph.points().last().first > 0.0 }
        val points = graph.points()
        // The plotted x range must span three seconds, give or take 0.1.
        assertTrue(points.last().first - points.first().first in 2.9..3.1)
        assertTrue(points.all { it.second == 0.0 })
    }

    @Test
    fun chordTestShowsABarForEachPitchClass() {
        val activity = openFromPlayground("View Pitch Class Profile", ChordTestActivity::class.java)
        await { activity.viewModel9.chords.value!!.size == 12 }
        fun recycler(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }
        val list = recycler(activity.window.decorView)!!
        // The view model's twelve entries reach the adapter later than the view model itself,
        // hence the second wait.
        await { list.adapter?.itemCount == 12 }
        // The bars run in pitch-class order starting at C.
        assertEquals(listOf("C", "C#", "D"), activity.viewModel9.chords.value!!.take(3).map { (it as ChordBarState).noteName.value })
    }
}
