package app.onboarding

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.ViewDump.find
import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.room.AppDatabase
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.lorsaria.amped.onboard.OnboardActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config

/**
 * The personal-journey questionnaire (B8) from the welcome screen's "Sign up": each page's answer
 * fills the profile poll and picks the next page; after the loading page comes the account creation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QuestionnaireTest {
    private val backend = StandInBackend()
    private lateinit var activity: FragmentActivity
    private var home: ActivityController<HomeActivity>? = null

    @Before fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestDevice.firebase(context)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        TestDevice.setOnline(context)
        // Frames (and with them the layout that places the options) come as the clock advances.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        // The onboarding host as the app opens it: OnboardActivity with its OnboardingFragment.
        activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
        settle()
        click("Sign up")
    }

    @After fun tearDown() {
        // Home's compositions end, and the frame they asked for runs, before the next test's start.
        home?.pause()?.stop()?.destroy()
        settle(200)
        backend.stop()
        // Dropped, not closed (Room's close() can deadlock with the start opening it): the next
        // test starts with no session.
        AppDatabase.instance = null
    }

    @Test fun answersFillTheProfileAndLeadToSignUp() {
        answerUpToTheTimeline("Beginner", "Learn the basics", "Jam with others")
        click("CONTINUE")
        click("Rock")
        click("Blues")
        click("CONTINUE")
        settle(5000)                       // the loading ring fills, then sign-up opens

        val poll = MyApp.getInstance().defaultProfilePoll
        assertEquals("20_29", poll.ageSpan)
        assertEquals("beginner", poll.skillLevel)
        assertEquals("electric", poll.guitarType)
        assertEquals(listOf("learn_basics", "jam"), poll.guitarGoals)
        assertEquals("3_days_week", poll.practiceFrequency)
        assertEquals(listOf("blues", "rock"), poll.favouriteGenres)
        assertTrue(texts().toString(), texts().containsAll(listOf("Facebook", "Google", "Email")))
    }

    @Test fun easyStrummerPracticeLeadsToTheEasyStrummerTimeline() {
        answerUpToTheTimeline("Easy strummer", "Learn the basics")
        assertTrue(texts().toString(), texts().contains("Several short sessions are better than one long session"))
    }

    @Test fun multipleChoiceNeedsAPickBeforeContinue() {
        click("20-29")
        click("Advanced")                  // advanced rating, then the guitar type
        click("CONTINUE")                  // advance your playing
        click("I don't have a guitar")     // no guitar: straight to the goals
        assertTrue(texts().toString(), texts().contains("WHAT ARE YOUR GOALS?"))
        click("CONTINUE")                  // nothing picked: the page stays
        assertTrue(texts().contains("WHAT ARE YOUR GOALS?"))
        click("Improve my technique")      // an advanced goal
        click("CONTINUE")                  // one pick: on to the next page
        assertFalse(texts().contains("WHAT ARE YOUR GOALS?"))
    }

    @Test fun answersGoToTheBackendProfileWhenHomeOpens() {
        click("20-29")
        click("Beginner")
        // Signed in, home opens and sends the poll the questionnaire filled.
        val signedIn = backend.seedSignedInAccount("poll@example.test", "secret1")
        runBlocking {
            MyApp.getInstance().database.userSessionDao().upsertSession(
                UserSession(authorization = signedIn.authorization, user = User(id = backend.account("poll@example.test")!!.userId, email = "poll@example.test"))
            )
        }
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        val end = System.currentTimeMillis() + 10_000
        while (backend.account("poll@example.test")!!.profile.skillLevel == null && System.currentTimeMillis() < end) settle(100)
        val profile = backend.account("poll@example.test")!!.profile
        assertEquals("20_29", profile.ageSpan)
        assertEquals("beginner", profile.skillLevel)
    }

    /** Answers a beginner-path questionnaire as [skill] with [goals], up to the drawn timeline. */
    private fun answerUpToTheTimeline(skill: String, vararg goals: String) {
        click("20-29")
        click(skill)
        click("CONTINUE")                  // guitar learning made easy
        click("CONTINUE")                  // lessons tailored for you
        click("Electric")
        click("Yes, I've got it!")
        goals.forEach { click(it) }
        click("CONTINUE")
        click("CONTINUE")                  // sharing 127+ years of experience
        click("3 days per week")
        settle(6000)                       // the timeline draws itself
    }

    private fun texts() = ViewDump.texts(activity.window.decorView)

    /** Advances the clock by millis, a frame at a time (transitions, the timeline, the loading ring). */
    private fun settle(millis: Long = 1500) = repeat((millis / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        // A device lays out changed content in its draw pass, which Robolectric doesn't run.
        (findRoot(activity.window.decorView) as? View)?.requestLayout()
    }

    private fun root() = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun click(label: String) {
        val node = find(root(), label) { it.config.contains(SemanticsActions.OnClick) } ?: error("nothing to click: $label in " + texts())
        // A tap on a disabled button does nothing.
        if (SemanticsProperties.Disabled !in node.config) node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
