package app.campaign.ui

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.network.RetrofitProvider
import backend.StandInBackend
import com.lorsaria.amped.Launch
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.home.HomeActivity
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The in-app campaign home shows (showCampaignDialog) for a signed-in user, from the campaigns the
 * stand-in backend holds: the card with the campaign's texts; its dismiss button leads to the
 * leave popup, and the never-show option marks the campaign seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CampaignDialogTest {

    private val backend = StandInBackend()

    @Before
    fun signIn() {
        RetrofitProvider.apiBaseUrl = backend.start()
        RetrofitProvider.identityBaseUrl = backend.baseUrl
        Launch.signIn(backend)
    }

    @After
    fun stop() = backend.stop()

    private fun campaign() = Campaign(
        id = "c1", startDateTs = 0, endDateTs = Long.MAX_VALUE / 1000, type = "inAppMessage", status = "Active",
        data = CampaignInfo(
            title = "Summer jam", subtitle = "Play with us", imageUrl = null, description = "Record your best take.",
            actionButtonText = null, actionButtonColor = null, actionButtonTextColor = null, cancelButtonText = null,
            cancelButtonColor = null, cancelButtonTextColor = null, backgroundImageColor = null, link = "songs",
            subscriptions = null, termsUrl = null, hashtag = "#summerjam", endDateString = "31 August",
            showDaily = null, openOnLinkClickOnly = null,
        ),
    )

    private fun roots(): List<RootForTest> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.mapNotNull { ViewDump.findRoot(wm.getRootView(it)) }
    }

    private fun texts() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.flatMap { ViewDump.texts(wm.getRootView(it)) } }

    /** Every clickable node showing [label], across the open windows, in layout order. */
    private fun clickables(label: String): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.contains(SemanticsActions.OnClick) && ViewDump.hasText(node, label)) listOf(node) else emptyList()) +
                node.children.flatMap { walk(it) }
        return roots().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get().also { settle() }

    @Test
    fun campaignCardShowsItsTextsAndItsButtonsLeadOn() {
        backend.campaigns += campaign()
        // The session's content load fetches the campaigns (GameContentLoader's campaign job).
        runBlocking { MyApp.getInstance().getCampaignRepository().fetchCampaign {} }
        home()

        assertTrue(texts().toString(), texts().containsAll(listOf("SUMMER JAM", "Play with us", "Record your best take.", "#summerjam", "Ends 31 August")))

        // The dismiss button closes the card and opens the leave popup, which OK closes.
        click(clickables("Dismiss").first())
        assertFalse(texts().contains("SUMMER JAM"))
        assertTrue(texts().contains("Leave as your custom avatar?"))
        click(clickables("OK").single())
        assertFalse(texts().contains("Leave as your custom avatar?"))

        // Not yet seen, the card shows again on the next home; the never-show option marks it
        // seen, and home has no campaign left.
        val again = home()
        assertTrue(texts().contains("SUMMER JAM"))
        click(clickables("Dismiss").last())
        assertNull(again.homeViewModel.inAppMessageCampaign.value)
        assertEquals(emptyList<SemanticsNode>(), clickables("Skip"))
    }
}
