package app.debug

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.session.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Q1: a QA user's tap on home's title opens the QA menu, back closes it; another user's tap opens nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QaMenuTest {

    private val backend = StandInBackend()

    @Before
    fun signIn() {
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        Launch.signIn(backend)
    }

    @After
    fun stop() = backend.stop()

    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun roots(): List<RootForTest> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { ViewDump.findRoot(wm.getRootView(it)) } }

    private fun texts() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.flatMap { ViewDump.texts(wm.getRootView(it)) } }

    /** Taps the top-most clickable node showing [label], across the open windows. */
    private fun click(label: String) {
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.contains(SemanticsActions.OnClick) && ViewDump.hasText(node, label)) listOf(node) else emptyList()) + node.children.flatMap { walk(it) }
        roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.minBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        settle(600)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) settle(200)
        assertTrue(texts().toString(), condition())
    }

    /** Home for the signed-in user, a QA user or not, with its title tapped. */
    private fun tapHomeTitle(qa: Boolean): HomeActivity {
        val account = backend.account("player@example.test")!!
        account.isQa = qa
        runBlocking(Dispatchers.IO) { MyApp.instance.syncDataStoreValue.updateUser(User(id = account.userId, isQa = qa)) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        settle()
        click(activity.getString(R.string.lessons))
        return activity
    }

    @Test
    fun aQaUserOpensTheQaMenuAndBackClosesIt() {
        val activity = tapHomeTitle(qa = true)
        await { "User Profile (includes updating backend)" in texts() && "Campaigns" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(activity.qaMenuVisible.value)
        assertFalse("Campaigns" in texts())
    }

    @Test
    fun anotherUsersTitleTapOpensNothing() {
        val activity = tapHomeTitle(qa = false)
        assertFalse(activity.qaMenuVisible.value)
        assertEquals(false, "User Profile (includes updating backend)" in texts())
    }
}
