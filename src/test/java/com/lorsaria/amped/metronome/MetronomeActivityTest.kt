/*
 * Robolectric tests of the metronome screen, opened through its `action.metronome.open` intent.
 * `open()` builds the activity and drains the main looper. The small extension helpers then reach
 * its parts: views by content description, the BPM label by id, and the `MetronomeFragment` by
 * tag, whose `viewModel` the tests read and write. Timing-dependent checks (holding a button,
 * sound playback, beat lighting, error handling) alternate real `Thread.sleep` calls with
 * `idle()`. That way work the screen runs over real time gets to pass, and what it posts to the
 * main thread is run before the assertions read state.
 */
package com.lorsaria.amped.metronome

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.metronome.fragment.MetronomeFragment
import com.lorsaria.amped.R
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.audioengine.AudioEngineError
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class MetronomeActivityTest {

    /**
     * Resolves the action through the package manager before building, so the test fails if the
     * manifest no longer routes this action to MetronomeActivity. The looper is idled after
     * `setup()` so startup work posted to the main thread has run before any assertion.
     */
    private fun open(): MetronomeActivity {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val intent = Intent("action.metronome.open").setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(MetronomeActivity::class.java.name, target)
        return Robolectric.buildActivity(MetronomeActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks views up by their content description string resource; `single()` fails the test when
     * no view or more than one view matches.
     */
    private fun MetronomeActivity.view(description: Int): View {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.single()
    }

    private fun MetronomeActivity.bpm() = findViewById<TextView>(R.id.metronome_bpm)!!.text.toString()

    /**
     * The cast fails the test if the fragment under this tag is missing or is not a
     * `MetronomeFragment`.
     */
    private fun MetronomeActivity.fragment() = supportFragmentManager.findFragmentByTag("metronome_fragment") as MetronomeFragment

    /** A tap on + or − steps the tempo by one; holding + keeps raising it until it is let go. */
    @Test
    fun tempoButtonsStepAndHoldRaisesTheTempo() {
        val activity = open()
        assertEquals("120", activity.bpm())
        // Worked sequence: the default 120 goes up one to 121, then two taps down bring it to 119.
        activity.view(R.string.metronome_tempo_up).performClick(); idle()
        assertEquals("121", activity.bpm())
        activity.view(R.string.metronome_tempo_down).performClick(); idle()
        activity.view(R.string.metronome_tempo_down).performClick(); idle()
        assertEquals("119", activity.bpm())

        val plus = activity.view(R.string.metronome_tempo_up)
        val t = SystemClock.uptimeMillis()
        // A DOWN with no UP keeps + pressed; the 14 sleeps of 50 ms give about 700 ms of real
        // time, matching the UP's event time of t + 700.
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        repeat(14) { Thread.sleep(50); idle() }
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        val held = activity.bpm().toInt()
        // Starting from 119, `held > 122` needs at least four steps from the press, so a
        // single-step tap alone would not pass.
        assertTrue("held at $held", held > 122)
        // Another 200 ms after the UP must leave the tempo unchanged, which shows the repeat
        // stopped on release.
        Thread.sleep(200); idle()
        assertEquals("released", held.toString(), activity.bpm())
    }

    /** The tempo stays between 30 and 250 bpm. */
    @Test
    fun tempoStopsAtItsBounds() {
        val activity = open()
        val viewModel = activity.fragment().viewModel
        // The tempo is set directly on the view model at the upper bound, so one tap on + tests
        // the clamp without 130 taps.
        viewModel.bpm.value = 250
        activity.view(R.string.metronome_tempo_up).performClick(); idle()
        assertEquals("250", activity.bpm())
        viewModel.bpm.value = 30
        activity.view(R.string.metronome_tempo_down).performClick(); idle()
        assertEquals("30", activity.bpm())
    }

    /** Start plays the clicks: the accent and the normal click that the screen loads from the app's assets. */
    @Test
    fun startPlaysTheClicks() {
        val activity = open()
        val engine = activity.fragment().viewModel.audioEngine
        // The engine's STATUS query answers with JSON; its `sounds` array must list the accent
        // before the normal click.
        val sounds = engine.query(AudioCommand.Request.STATUS)!!.getJSONArray("sounds")
        assertEquals(listOf("METRONOME_ACCENT_SOUND", "METRONOME_NORMAL_SOUND"), List(sounds.length()) { sounds.getString(it) })
        // The click goes to the parent of the view carrying the start description, not to that
        // view itself.
        activity.view(R.string.metronome_start).let { (it.parent as View).performClick() }
        // Polls for up to 5 s of wall-clock time, idling between checks, until the engine reports
        // at least one played sound.
        val end = System.currentTimeMillis() + 5000
        while (engine.query(AudioCommand.Request.STATUS)!!.getInt("soundsPlayed") == 0 && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(engine.query(AudioCommand.Request.STATUS)!!.getInt("soundsPlayed") > 0)
    }

    /** Play starts the engine's output and lights the beats; an engine error stops it; close ends the screen. */
    @Test
    fun playStartsTheEngineAndAnEngineErrorStopsIt() {
        val activity = open()
        val viewModel = activity.fragment().viewModel
        activity.view(R.string.metronome_start).let { (it.parent as View).performClick() }
        idle()
        assertEquals(true, viewModel.isPlaying.value)
        assertEquals(View.VISIBLE, activity.view(R.string.metronome_stop).visibility)
        val status = viewModel.audioEngine.query(AudioCommand.Request.STATUS)!!
        assertEquals(true, status.getBoolean("outputPlaying"))
        Thread.sleep(300); idle()
        // After 300 ms of playing, at least one beat in `beatsState` must be marked selected.
        assertTrue(viewModel.beatsState.value!!.any { it.isSelected.value == true })

        // Writing `ErrorDisconnected` into the engine's error state makes the engine report a
        // failure without a real device fault.
        viewModel.audioEngine.errorState.value = AudioEngineError.ErrorDisconnected
        Thread.sleep(100); idle()
        assertEquals(false, viewModel.isPlaying.value)
        assertEquals(false, viewModel.audioEngine.query(AudioCommand.Request.STATUS)!!.getBoolean("outputPlaying"))
        assertEquals(View.VISIBLE, activity.view(R.string.metronome_start).visibility)

        activity.view(R.string.metronome_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
