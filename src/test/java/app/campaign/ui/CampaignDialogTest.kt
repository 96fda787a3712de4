package app.campaign.ui

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The competition campaign dialog home shows (showCampaignDialog): the card with the campaign's
 * texts; its dismiss button leads to the leave popup, and the never-show option tells the owner.
 */
@RunWith(AndroidJUnit4::class)
class CampaignDialogTest {

    private fun campaign() = Campaign(
        id = "c1", startDateTs = 0, endDateTs = Long.MAX_VALUE / 1000, type = "competition", status = "active",
        data = CampaignInfo(
            title = "Summer jam", subtitle = "Play with us", imageUrl = null, description = "Record your best take.",
            actionButtonText = null, actionButtonColor = null, actionButtonTextColor = null, cancelButtonText = null,
            cancelButtonColor = null, cancelButtonTextColor = null, backgroundImageColor = null, link = null,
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

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun campaignCardShowsItsTextsAndItsButtonsLeadOn() {
        var neverShown = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { showCampaignDialog(campaign(), owner = { neverShown = true }) }
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(texts().toString(), texts().containsAll(listOf("SUMMER JAM", "Play with us", "Record your best take.", "#summerjam", "Ends 31 August")))

        // The dismiss button closes the card and opens the leave popup, which OK closes.
        click(clickables("Dismiss").first())
        assertFalse(texts().contains("SUMMER JAM"))
        assertTrue(texts().contains("Leave as your custom avatar?"))
        click(clickables("OK").single())
        assertFalse(texts().contains("Leave as your custom avatar?"))
        assertFalse(neverShown)

        // On a card shown again, the never-show option tells the owner and closes it.
        activity.setContent { showCampaignDialog(campaign(), owner = { neverShown = true }) }
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        click(clickables("Dismiss").last())
        assertTrue(neverShown)
        assertEquals(emptyList<SemanticsNode>(), clickables("Skip"))
    }
}
