package app.campaign.ui

import androidx.compose.ui.semantics.SemanticsNode
import com.lorsaria.amped.SignedInHome
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The in-app campaign home shows (showCampaignDialog) for a signed-in user, from the campaigns the
 * stand-in backend holds: the card with the campaign's texts; its dismiss button leads to the
 * leave popup, and the never-show option marks the campaign seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CampaignDialogTest {

    @get:Rule
    val home = SignedInHome()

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

    @Test
    fun campaignCardShowsItsTextsAndItsButtonsLeadOn() {
        home.backend.campaigns += campaign()
        // The session's content load fetches the campaigns (GameContentLoader's campaign job).
        runBlocking { MyApp.getInstance().getCampaignRepository().fetchCampaign {} }
        home.start()

        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("SUMMER JAM", "Play with us", "Record your best take.", "#summerjam", "Ends 31 August")))

        // The dismiss button closes the card and opens the leave popup, which OK closes.
        home.click(home.clickables("Dismiss").first())
        assertFalse(home.texts().contains("SUMMER JAM"))
        assertTrue(home.texts().contains("Leave as your custom avatar?"))
        home.click(home.clickables("OK").single())
        assertFalse(home.texts().contains("Leave as your custom avatar?"))

        // Not yet seen, the card shows again on the next home; the never-show option marks it
        // seen, and home has no campaign left.
        val again = home.start()
        assertTrue(home.texts().contains("SUMMER JAM"))
        home.click(home.clickables("Dismiss").last())
        assertNull(again.homeViewModel.inAppMessageCampaign.value)
        assertEquals(emptyList<SemanticsNode>(), home.clickables("Skip"))
    }
}
