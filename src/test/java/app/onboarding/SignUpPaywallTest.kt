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
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitProvider
import backend.StandInBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * A new account made with email sign-up is shown the paywall (with no store, so nothing can be
 * bought and the user stays unpaid); skipping it opens the quick tour (intro video, then the
 * features video), whose Done leaves onboarding for home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignUpPaywallTest {
    private val backend = StandInBackend()
    private lateinit var activity: FragmentActivity

    @Before fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestDevice.firebase(context)
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = RetrofitProvider.apiBaseUrl
        // The learn catalogue the sign-up loads (every catalogue holds the beginner course).
        Launch.seedLessons(backend)
        TestDevice.setOnline(context)
        // The onboarding host as the app opens it: OnboardActivity with its OnboardingFragment.
        activity = Robolectric.buildActivity(OnboardActivity::class.java).setup().visible().get()
        settle()
    }

    @After fun tearDown() = backend.stop()

    @Test fun signUpShowsThePaywallAndSkippingOpensTheQuickTour() {
        click(root(), "Log in")    // welcome -> LOGIN_SCREEN
        click(root(), "Sign up")   // its top bar -> SIGNUP_SCREEN
        click(root(), "Email")     // SIGNUP_SCREEN -> EMAIL_SIGNUP_SCREEN
        setText("Email", "new@example.test")
        setText("Password", "secret1")
        click(root(), "Sign up")
        settle(4000)

        assertNotNull(backend.account("new@example.test"))
        val texts = ViewDump.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Get access to all lessons and more"))
        assertFalse(MyApp.getInstance().workManager.hasActivePurchase())

        // No store: the billing error dialog's OK skips the paywall.
        val dialog = windows().firstNotNullOf { findRoot(it)?.takeIf { r -> hasText(r.semanticsOwner.unmergedRootSemanticsNode, "OK") } }
        find(dialog.semanticsOwner.unmergedRootSemanticsNode, "OK") { it.config.contains(SemanticsActions.OnClick) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // The quick tour's intro video: Skip goes to the features video, whose Done goes home.
        click(root(), "Skip")
        assertTrue(ViewDump.texts(activity.window.decorView).toString(), ViewDump.texts(activity.window.decorView).contains("START MY FIRST LESSON"))
        // Invoked without idling the looper afterwards: the screen left on screen keeps the frame
        // loop busy once the activity is finishing.
        find(root(), "DONE") { it.config.contains(SemanticsActions.OnClick) }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(MyApp.getInstance().workManager.hasActivePurchase())
        assertEquals("action.home.open", shadowOf(activity).nextStartedActivity?.action)
    }

    private fun windows() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
    }

    private fun root() = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode

    private fun click(from: SemanticsNode, label: String) {
        val node = find(from, label) { it.config.contains(SemanticsActions.OnClick) } ?: error("nothing to click: $label in " + windows().flatMap { ViewDump.lines(it) })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun setText(label: String, text: String) {
        val node = find(root(), label) { it.config.contains(SemanticsActions.SetText) } ?: error("no field $label in " + ViewDump.lines(activity.window.decorView))
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(300)
    }
}
