package com.lorsaria.amped.introduction2024.onboardingLesson

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.login.content.DialogButtonClickHandler
import app.login.content.GameContentLoader
import app.network.RetrofitProvider
import com.lorsaria.amped.core.AppPreferences
import kotlinx.coroutines.runBlocking
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.gameview.LessonActivity
import com.lorsaria.amped.gameview.LessonRun
import com.lorsaria.amped.models.VeldeVia
import com.lorsaria.amped.navigation.data.LessonActivityData
import com.lorsaria.amped.navigation.data.LessonResultData
import com.lorsaria.amped.navigation.data.LessonScoreData
import com.lorsaria.amped.navigation.result.LessonFinishedResult
import com.lorsaria.amped.onboard.OnboardActivity
import com.lorsaria.amped.plist_models.models.Chapter
import com.lorsaria.amped.plist_models.models.Course
import com.lorsaria.amped.plist_models.models.LessonData
import com.lorsaria.amped.plist_models.models.Level
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * The intro lesson of a new account (B11): from the questionnaire (a first-timer) and the quick
 * tour's START MY FIRST LESSON through the intro video, the tuner (microphone allowed), the
 * calibration page and the first-timer's lesson, which starts its game without asking for
 * calibration again; its result leads on through the recommendation video to the result screen,
 * and from there home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class IntroLessonJourneyTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val backend = StandInBackend()

    @After fun tearDown() = backend.stop()

    @Test
    fun theIntroLessonRunsFromTheTourThroughItsResultToHome() {
        TestDevice.rescheduleCompose()
        TestDevice.firebase(app)
        TestDevice.setOnline(app)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        seedIntroCourse()
        // The host's media player plays the app's short sounds (the tuner's voice-over).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // The microphone was allowed and wired headphones are plugged in.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.getSystemService(AudioManager::class.java))
            .addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build(), true)
        val activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
        settle()

        // The questionnaire answered as a first-timer, sign-up, the paywall skipped (no store: its
        // error's OK), the quick tour to its end.
        click("Sign up")
        for (answer in listOf("20-29", "First-timer", "CONTINUE", "CONTINUE", "Electric", "Yes, I've got it!", "Learn the basics", "Jam with others", "CONTINUE",
            "CONTINUE", "3 days per week")) click(answer, 300)
        settle(6000) // the beginner timeline draws itself
        click("CONTINUE", 300)
        click("Rock", 300); click("CONTINUE", 2500) // the loading ring fills, then sign-up opens
        click("Email")
        setText("Email", "intro@example.test"); setText("Password", "secret1")
        click("Sign up", 4000)
        click("OK"); click("Skip")
        // From here the screens run endless animations: frames come on the looper's clock.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        click("START MY FIRST LESSON", 3000)
        // The intro video's next, then the tuner's arrow: with the microphone allowed the
        // onboarding goes on to the calibration page instead of home.
        clickDescribed("next", 3000)
        clickDescribed("next", 3000)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The content sync after sign-in (as LessonRun runs it) brings the intro course.
        runBlocking { GameContentLoader(AppPreferences(app), null, MyApp.contentFlags, DialogButtonClickHandler {}, { throw it }, {}).load() }
        click("Start the lesson", 4000)

        // The intro lesson starts through the onboarding's launcher; it ends with a result.
        val lesson = waitFor { shadowOf(activity).nextStartedActivityForResult }
        val lessonData = lesson.intent.getParcelableExtra<LessonActivityData>("lesson_data")!!
        assertEquals("intro-ft", lessonData.lessonData.id)
        // The lesson screen opened with it starts the game: the onboarding's calibration page came
        // before it, so the lesson does not show it again.
        val screen = Robolectric.buildActivity(LessonActivity::class.java, Intent(lesson.intent)).setup().visible()
        assertEquals("game", waitFor {
            shadowOf(screen.get()).peekNextStartedActivityForResult()?.intent?.action ?: screen.get().supportFragmentManager.findFragmentByTag("LESSON")?.let { "game" }
        })
        screen.pause().stop().destroy()
        val finished = LessonFinishedResult(LessonResultData(lessonData, LessonScoreData(2, 10f, 66f, 0f, 66f, 2, false, linkedSetOf())))
        shadowOf(activity).receiveResult(lesson.intent, Activity.RESULT_OK, Intent().putExtra("LessonFinishedResultKey", finished))
        settle()

        // The recommendation video's next leads to the result screen with the lesson's result.
        clickDescribed("next", 2000)
        val result = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals("action.result.open", result.intent.action)
        // Leaving the result screen goes home.
        shadowOf(activity).receiveResult(result.intent, Activity.RESULT_OK, Intent())
        settle()
        assertEquals("action.home.open", shadowOf(activity).nextStartedActivity?.action)
    }

    /**
     * The intro course the sign-up's content sync brings (a song with a game lesson per skill level,
     * the first-timer's second), beside the beginner course every catalogue holds (the intro levels
     * go in front of its first chapter).
     */
    private fun seedIntroCourse() {
        backend.learnCourses += Course(
            "L_BS", "beginner", "Guitar Basics", "Start here", 1, "ACTIVE", null, null, emptyList(), "", false,
            listOf(Chapter("L_BS_1", "Basics", "", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(), emptyList(), null, null, 0, 0)),
            null, 0, 0,
        )
        fun song(id: String, title: String, lesson: String) = VeldeVia(id, title, null, 1, null, null, null, listOf("rock"), null, null, null, "Amped Band",
            listOf(LessonData(lesson, 0, "lesson-1", null, "Intro Riff", null, null, null, null, null, "game", null, false, null, null, null)), "ACTIVE")
        backend.learnCourses += Course(
            "L_INTRO", "intro", "Intro", "First lesson", 1, "ACTIVE", null, null, emptyList(), "", false,
            listOf(Chapter("L_INTRO_1", "Intro", "", 1, null, "rock", "", null, null, null, "ACTIVE", false, emptyList(),
                listOf(Level("lv-intro", "Intro", 1, false, null, listOf(song("song-st", "Strummer", "intro-st"), song("song-1", "First-Timer", "intro-ft")), 0, 0, false)), null, null, 0, 0)),
            null, 0, 0,
        )
        // The first-timer's lesson and its song on the content host.
        backend.contentFiles["gibson-lessons/Lessons/lesson-1"] = LessonRun.lessonJson(listOf(2.0 to 64)).toByteArray()
        backend.contentFiles["gibson-lessons/Audio/song-1.bundle.zip"] = LessonRun.bundleZip()
    }

    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
            // A device lays out changed content (the questionnaire's options) in its draw pass, which Robolectric doesn't run.
            windows().forEach { (ViewDump.findRoot(it) as? View)?.requestLayout() }
        }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) { value()?.let { return it }; settle(100) }
        return checkNotNull(value()) { "timed out on " + windows().flatMap { ViewDump.texts(it) } }
    }

    private fun windows() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    private fun roots(): List<SemanticsNode> = windows().reversed().mapNotNull { ViewDump.findRoot(it)?.semanticsOwner?.unmergedRootSemanticsNode }

    private fun tap(node: SemanticsNode?, what: String, millis: Long) {
        assertNotNull("nothing to tap: $what in " + windows().flatMap { ViewDump.texts(it) }, node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(millis)
    }

    private fun click(label: String, millis: Long = 1500) =
        tap(roots().firstNotNullOfOrNull { ViewDump.clickable(it, label) }, label, millis)

    private fun clickDescribed(description: String, millis: Long) = tap(
        roots().firstNotNullOfOrNull { root -> ViewDump.described(root, description) }
            ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } },
        description, millis,
    )

    private fun setText(label: String, text: String) {
        val node = roots().firstNotNullOfOrNull { ViewDump.find(it, label) { n -> n.config.contains(SemanticsActions.SetText) } }
        assertNotNull("no field $label", node)
        node!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(300)
    }
}
