package com.lorsaria.amped

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Home for a signed-in user, as a test rule: the stand-in backend with its seeded account, signed
 * in before each test and stopped after it, and the helpers the home tests share to settle the
 * main looper and read or tap what the open windows show.
 */
class SignedInHome : ExternalResource() {

    val backend = StandInBackend()

    override fun before() {
        TestDevice.rescheduleCompose()
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        Launch.signIn(backend)
    }

    override fun after() = backend.stop()

    /** Home started and shown, settled. */
    fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().also { settle() }

    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    fun roots(): List<RootForTest> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { ViewDump.findRoot(wm.getRootView(it)) } }

    /** The texts of all open windows. */
    fun texts() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.flatMap { ViewDump.texts(wm.getRootView(it)) } }

    /** Every clickable node showing [label], across the open windows, in layout order. */
    fun clickables(label: String): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.contains(SemanticsActions.OnClick) && ViewDump.hasText(node, label)) listOf(node) else emptyList()) +
                node.children.flatMap { walk(it) }
        return roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun click(node: SemanticsNode, millis: Long = 300) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(millis)
    }

    /** Waits until [condition] holds (at most 10 s), then asserts it. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) settle(200)
        assertTrue(texts().toString(), condition())
    }
}
