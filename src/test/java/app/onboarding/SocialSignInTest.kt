package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.ViewDump.find
import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.hasText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.lorsaria.amped.onboard.OnboardActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * Google and Facebook sign-in (B3) from the sign-up screen (welcome -> log in -> sign up). Both providers are
 * hosts this machine lacks (no Play services; a Facebook login activity that cannot log in), so the
 * tests run to the answer each SDK gives here and follow the app's error path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SocialSignInTest {
    /**
     * One backend per test instance; tearDown stops it.
     */
    private val backend = StandInBackend()
    /**
     * Every Timber message logged during a test, in order; the log override adds to it under a
     * lock on the list itself.
     */
    private val logged = mutableListOf<String>()
    private lateinit var activity: FragmentActivity
    private lateinit var fragment: OnboardingFragment

    @Before fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestDevice.firebase(context)
        TestDevice.startProviders(context)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
        })
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        TestDevice.setOnline(context)
        activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
        // single() fails the setup unless exactly one OnboardingFragment is attached; the Google
        // test calls onActivityResult on it directly.
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>().single()
        settle()
        // Setup ends on the sign-up screen, so each test's first click picks a provider.
        click("Log in")    // welcome -> LOGIN_SCREEN
        click("Sign up")   // its top bar -> SIGNUP_SCREEN: Facebook, Google, Email
    }

    /**
     * Uprooting the tree stops later tests from logging into this instance's list.
     */
    @After fun tearDown() {
        Timber.uprootAll()
        backend.stop()
    }

    /**
     * No sign-in activity runs here, so the test reports the failed result to the fragment itself,
     * with request code 1001 and RESULT_CANCELED.
     */
    @Test fun googleRunsToPlayServicesAndAFailedSignInShowsTheError() {
        click("Google")
        assertTrue(logged.toString(), logged.any { it.contains("GMS is not available") })

        // What the sign-in activity answers when it fails (an ApiException): the error dialog.
        fragment.onActivityResult(1001, Activity.RESULT_CANCELED, Intent())
        // The dialog is drawn in its own window, so texts() finds it and root() would not.
        settle()
        assertTrue(texts().toString(), texts().containsAll(listOf("Sign-in error", "Something went wrong while signing you in.")))
        dialogClick("OK")
        assertTrue(texts().none { it == "Sign-in error" })
        // The sequence drains every started intent until nextStartedActivity returns null; none
        // may be the home action.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == "action.home.open" })
    }

    @Test fun facebookOpensItsLoginAndAFailedLoginIsReported() {
        click("Facebook")
        // The Facebook button starts its login activity for a result; the same intent is later
        // handed back to receiveResult.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", login.intent.component?.className)

        // The login activity returning without a result: the SDK reports an error to the callback.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        settle()
        // The failure shows up only as this log line, caught by the planted tree.
        assertTrue(logged.toString(), logged.any { it.startsWith("setHandleCrashToCrashlytics: Unexpected call to LoginManager") })
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.action == "action.home.open" })
    }

    /**
     * Every root view known to the window manager, including dialog windows above the activity.
     */
    private fun windows() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    private fun texts() = windows().flatMap { ViewDump.texts(it) }

    /**
     * Runs on the wall clock: each round advances the main looper by 50 ms and then sleeps 20 ms
     * so other threads can run. The default 1500 ms allows at most 75 rounds, which is at most
     * 3750 ms of looper time.
     */
    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /**
     * Uses the unmerged semantics tree so labelled children stay separate nodes; the `!!` fails if
     * the activity window has no Compose root.
     */
    private fun root() = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    /**
     * Only nodes that carry an OnClick action match. On a miss, the error message lists the
     * window's view lines.
     */
    private fun click(label: String) {
        val node = find(root(), label) { it.config.contains(SemanticsActions.OnClick) } ?: error("nothing to click: $label in " + ViewDump.lines(activity.window.decorView))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Picks the first window whose Compose tree holds the label anywhere. firstNotNullOf throws if
     * no window has it.
     */
    private fun dialogClick(label: String) {
        val dialog = windows().firstNotNullOf { findRoot(it)?.takeIf { r -> hasText(r.semanticsOwner.unmergedRootSemanticsNode, label) } }
        find(dialog.semanticsOwner.unmergedRootSemanticsNode, label) { it.config.contains(SemanticsActions.OnClick) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
