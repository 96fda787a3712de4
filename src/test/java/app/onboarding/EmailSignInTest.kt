/*
 * Runs email sign-in and password reset in OnboardActivity against StandInBackend. setUp points
 * both RetrofitProvider base URLs at the backend, marks the device online, seeds an account and
 * the lessons, and taps from the welcome screen to the email form. The helpers act on Compose
 * semantics nodes: click finds a node by label with OnClick, and setText finds one with SetText.
 * After each action, settle advances the main looper while real time passes, so responses handled
 * on other threads can arrive. A successful sign-in is recognised by the next activity the screen
 * starts.
 */
package app.onboarding

import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.find
import com.lorsaria.amped.ViewDump.hasText
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.ViewDump
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.lorsaria.amped.onboard.OnboardActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Email sign-in and password reset from the onboarding screens (welcome -> log in -> email), in the
 * onboarding fragment, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmailSignInTest {
    private val backend = StandInBackend()
    private lateinit var activity: FragmentActivity

    @Before fun setUp() {
        // start returns the backend's base URL, and both the API and identity clients use it.
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        // Marking the device online lets the screens send their requests instead of treating the
        // device as offline.
        TestDevice.setOnline(ApplicationProvider.getApplicationContext())
        // The account's email and password are the ones the passing sign-in test enters.
        backend.seedSignedInAccount("player@example.test", "secret1", "Player")
        // The learn catalogue the sign-in loads before home (every catalogue holds the beginner course).
        Launch.seedLessons(backend)
        // The onboarding host as the app opens it: OnboardActivity with its OnboardingFragment.
        activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
        settle()
        click("Log in")      // welcome -> LOGIN_SCREEN
        click("Email")       // LOGIN_SCREEN -> EMAIL_LOGIN_SCREEN
    }

    /**
     * Each test gets its own backend, stopped here.
     */
    @After fun tearDown() = backend.stop()

    @Test fun heldAccountSignsInAndOpensHome() {
        signIn("player@example.test", "secret1")
        val started = waitForStartedActivity()
        // Home is opened through an intent with the "action.home.open" action.
        assertEquals("action.home.open", started?.action)
    }

    @Test fun wrongPasswordShowsTheFieldError() {
        signIn("player@example.test", "wrong-password")
        // null means no activity started within 3 s, so the wrong password kept the user on the
        // form.
        assertNull(waitForStartedActivity(3000))
        assertTrue(ViewDump.texts(activity.window.decorView).toString(), ViewDump.texts(activity.window.decorView).contains("Incorrect password"))
    }

    @Test fun resetPasswordSendsTheRequest() {
        click("Forgot your password?")
        setText("Email", "player@example.test")
        click("SEND")
        settle(3000)
        // The backend records each reset request's email, so exactly one entry shows that one
        // request was sent.
        assertEquals(listOf("player@example.test"), backend.passwordResets)
    }

    @Test fun resetPasswordRefusesAnEmptyOrMalformedEmail() {
        click("Forgot your password?")
        // Both SEND taps, the empty one and the malformed one, must leave passwordResets empty.
        click("SEND")                       // empty: nothing is sent
        setText("Email", "player-at-example")
        click("SEND")
        settle(3000)
        assertTrue(backend.passwordResets.isEmpty())
        assertTrue(ViewDump.texts(activity.window.decorView).contains("Please enter a valid email address"))
    }

    private fun signIn(email: String, password: String) {
        setText("Email", email)
        setText("Password", password)
        click("Log in")
    }

    /**
     * The wait is bounded by wall time. Each round advances the looper clock 50 ms and sleeps 20
     * ms of real time, so threads outside the looper can make progress.
     */
    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /**
     * Returns the first started intent, or null once millis (10 s by default) have passed with
     * none.
     */
    private fun waitForStartedActivity(millis: Long = 10000): android.content.Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the intent out of the shadow's queue, so a second call
            // does not see it again.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * The unmerged tree gives each node only its own config, which the action checks in find read.
     */
    private fun root() = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun click(label: String) {
        // On a miss, the error lists the screen's lines to show what was there instead.
        val node = find(root(), label) { it.config.contains(SemanticsActions.OnClick) } ?: error("nothing to click: $label in " + ViewDump.lines(activity.window.decorView))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun setText(label: String, text: String) {
        val node = find(root(), label) { it.config.contains(SemanticsActions.SetText) } ?: error("no field $label in " + ViewDump.lines(activity.window.decorView))
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // A typed value needs less time to settle than a tap, so this waits only 300 ms.
        settle(300)
    }
}
