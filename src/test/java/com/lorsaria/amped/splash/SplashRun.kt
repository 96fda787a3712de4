package com.lorsaria.amped.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.lorsaria.amped.room.AppDatabase
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program started as a person starts it, from SplashActivity (the launcher's intent, or a link
 * handed to it), as a test rule: the stand-in backend, the device online,
 * and helpers that follow the screens the start opens and read or tap what the open windows show.
 */
class SplashRun : ExternalResource() {

    val backend = shared
    val context: Application = ApplicationProvider.getApplicationContext()

    /** Every screen the run opened, in order (a lesson is asked for, not opened: its screen animates endlessly here). */
    val opened = mutableListOf<Intent>()

    override fun before() {
        TestDevice.rescheduleCompose()
        TestDevice.firebase(context)
        TestDevice.startProviders(context)
        RetrofitProvider.apiBaseUrl = backend.baseUrl
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        TestDevice.setOnline(context)
        MyApp.sessionInfo = null
        // What an earlier test of this JVM had the backend hold.
        with(backend) {
            listOf(learnCourses, guideCourses, guidePlaylists, songs, seriesPlaylists, campaigns, registeredPurchases).forEach { it.clear() }
            userGifts.clear()
            account("player@example.test")?.apply { isQa = false; paddleManageUrl = null; paddlePlanType = null }
        }
    }

    override fun after() {
        // The next test starts with no stored session (the database is dropped, not closed).
        AppDatabase.instance = null
    }

    companion object {
        /**
         * One backend for the tests of a JVM: the app makes its content-token client (TokenRepository)
         * once per JVM, with the address of the backend of the first start, so a later test's own
         * backend would not get its content requests.
         */
        val shared = StandInBackend().also { it.start() }
    }

    fun launcher(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /**
     * Starts [intent] and follows the screens it opens; returns the one that stays. The splash is
     * given time to check the session with the backend: until it opens a screen or shows an error.
     */
    fun start(intent: Intent = launcher()): Activity {
        val first = Launch.start(intent)
        if (first is SplashActivity) {
            val end = System.currentTimeMillis() + 60_000
            while (shadowOf(first).peekNextStartedActivity() == null && first.supportFragmentManager.fragments.none { it is DialogFragment } &&
                System.currentTimeMillis() < end) settle(200)
        }
        return follow(first)
    }

    /** Lets [from] work and follows the screens it opens; returns the one that stays. */
    fun follow(from: Activity): Activity {
        var activity = from
        while (true) {
            val next = Launch.settle(activity) ?: return activity
            opened += next
            if (next.action == "action.lesson.open") return activity
            activity = Launch.start(next)
        }
    }

    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

    fun roots(): List<RootForTest> = windows().mapNotNull { ViewDump.findRoot(it) }

    /** The texts of all open windows. */
    fun texts(): List<String> = windows().flatMap { ViewDump.texts(it) }

    /** Every clickable node showing [label], across the open windows. */
    fun clickables(label: String): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.contains(SemanticsActions.OnClick) && ViewDump.hasText(node, label)) listOf(node) else emptyList()) +
                node.children.flatMap { walk(it) }
        return roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun click(node: SemanticsNode, millis: Long = 600) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(millis)
    }

    /** Taps the deepest clickable node showing [label], in the top-most window that has one. */
    fun tap(label: String, millis: Long = 600) = click(
        roots().reversed().firstNotNullOfOrNull { ViewDump.clickable(it.semanticsOwner.unmergedRootSemanticsNode, label) }
            ?: error("nothing to tap: $label in ${texts()}"),
        millis,
    )

    /** Clicks the shown Android view (a button of a dialog fragment) showing [label], in the top-most window that has one. */
    fun tapView(label: String, millis: Long = 600) {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text?.toString() == label) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val view = windows().reversed().firstNotNullOfOrNull { find(it) } ?: error("no view shows $label: ${texts()}")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle(millis)
    }

    /** Types [text] into the text field showing [label]. */
    fun type(label: String, text: String) {
        val field = roots().firstNotNullOfOrNull { ViewDump.find(it.semanticsOwner.unmergedRootSemanticsNode, label) { n -> n.config.contains(SemanticsActions.SetText) } }
            ?: error("no field $label in ${texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(300)
    }

    /** Lets [activity] work until it starts another screen (at most 20 s), then follows the screens it opens. */
    fun next(activity: Activity): Activity {
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) settle(200)
        return follow(activity)
    }

    /** Waits until [condition] holds (at most 15 s), then asserts it. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) settle(200)
        assertTrue(texts().toString(), condition())
    }
}
