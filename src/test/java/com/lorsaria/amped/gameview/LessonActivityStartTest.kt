package com.lorsaria.amped.gameview

import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.playground.AudioEnginePreferences
import com.lorsaria.amped.audioplayground.PlaygroundSettingsTest
import com.lorsaria.amped.calibration.AudioCalibrationFlowTest
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.SongData
import com.lorsaria.amped.plist_models.models.LessonData
import lessons.LessonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.lorsaria.amped.TestDevice
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import viewmodels.LoadingViewModel

/**
 * LessonActivity's start conditions: the headphone check, first-run calibration and the game start.
 * (The paywall branch waits for the paywall screen's drawables.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class LessonActivityStartTest {

    private val app: MyApp = ApplicationProvider.getApplicationContext()

    private fun start(reviewData: String? = null): LessonActivity {
        val data = LessonActivityData(
            lessonData = LessonData("lesson-1", 1, "lessons/lesson-1", null, "Lesson", null, null, null,
                null, null, "game", null, false, null, null, null),
            origin = LessonSource.LEARN_PLIST, isStrumming = false, showThickThinString = false,
            isBasicSkillsPackage = false, song = SongData("song-1", "Song", "Artist", "rock", null, 1),
            lastLessonLevel = false, isVeldeVia = false, levelNumber = 1, lessonNumber = 1,
        )
        val intent = Intent(app, LessonActivity::class.java).putExtra("lesson_data", data)
        if (reviewData != null) intent.putExtra("review_data", reviewData)
        // Frames come on the looper's clock, so the loading screen's endless animations don't hold the loop.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(LessonActivity::class.java, intent).also { started += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private val started = mutableListOf<ActivityController<LessonActivity>>()

    @Before
    fun rescheduleCompose() = TestDevice.rescheduleCompose()

    @After
    fun stop() = started.forEach { it.destroy() }

    private fun LessonActivity.loading() = ViewModelProvider(this)[LoadingViewModel::class.java]

    /** Loading and prescreens done, and the paywall check finished without a paywall. */
    private fun LessonActivity.ready() {
        loading().isLoading.setValue(false)
        loading().prescreenFinished.setValue(true)
        loading().showLoadingFinished.setValue(true)
        // The clock moves on a few frames: the shown window's layout pass holds the fragment
        // transactions until its frame runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun withoutHeadphonesTheHeadphoneScreenOpensAndSpeakerModeStartsTheGame() {
        val activity = start()
        activity.ready()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PRESCREEN_NOHEADPHONE"))
        // "Play without headphones" confirms speaker mode; without game data the start then finishes.
        activity.loading().headphonesConfirmed.setValue(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.lessonData.isSpeakerModeRequested)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun headphonesPluggedInOnTheHeadphoneScreenCloseItAndTheStartGoesOn() {
        AudioEnginePreferences.prefs.edit()
            .putInt("calibration_played_version", 1).commit()
        // The check mark's sound plays for 100 ms on the host's stand-in player.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val activity = start()
        activity.ready()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PRESCREEN_NOHEADPHONE"))
        // The screen ticks the plugged headphones off and closes; the start checks run again and,
        // without game data, the start finishes.
        shadowOf(app.getSystemService(AudioManager::class.java))
            .addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), true)
        settle(activity)
        assertFalse(activity.lessonData.isSpeakerModeRequested)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBackKeyOnTheHeadphoneScreenLeavesTheLesson() {
        val activity = start()
        activity.ready()
        val screen = activity.supportFragmentManager.findFragmentByTag("PRESCREEN_NOHEADPHONE") as DialogFragment
        screen.dialog!!.onBackPressed()
        settle(activity)
        assertTrue(activity.isFinishing)
    }

    /**
     * Steps the clock until the activity finishes: the back press waits on Dispatchers.Default and
     * the check mark's animation loads on its own thread.
     */
    private fun settle(activity: LessonActivity) {
        repeat(300) {
            if (activity.isFinishing) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aFirstRunOpensCalibration() {
        AudioEnginePreferences.prefs.edit().clear().commit()
        val activity = start(reviewData = "{}")
        // Without prescreens the prescreen step is finished at once.
        assertEquals(true, activity.loading().prescreenFinished.value)
        activity.ready()
        assertEquals("action.audioComposeCalibration.open", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    /**
     * A new player runs the audio calibration to its end (the microphone hears the click): the
     * lesson then starts without asking for calibration again.
     */
    @Test
    @Config(shadows = [PlaygroundSettingsTest.DetachFdShadow::class])
    fun afterTheAudioCalibrationTheLessonDoesNotAskForIt() {
        AudioEnginePreferences.prefs.edit().clear().commit()
        val calibration = AudioCalibrationFlowTest.calibrateHearingTheClickLate()
        assertTrue(shadowOf(calibration).resultIntent.getBooleanExtra("success", false))
        val activity = start(reviewData = "{}")
        activity.ready()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCalibratedStartWithoutGameDataFinishes() {
        AudioEnginePreferences.prefs.edit()
            .putInt("calibration_played_version", 1).commit()
        val activity = start(reviewData = "{}")
        activity.ready()
        assertTrue(activity.isFinishing)
    }
}
