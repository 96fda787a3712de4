package app.campaign.ui

import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.Campaign
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import forum.ui.ForumDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The campaigns home shows (C21) for a signed-in user, from the campaigns the stand-in backend
 * holds: the in-app message with its own texts and buttons, and the video competition's card.
 * (The home screens are driven task by task, as the forum's tests do: the Guides tab a link opens
 * keeps the main looper busy.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CampaignDialogTest : ForumDriver() {

    private fun campaign(id: String, type: String, title: String, link: String) = Campaign(
        id = id, startDateTs = 0, endDateTs = Long.MAX_VALUE / 1000, type = type, status = "Active",
        data = CampaignInfo(
            title = title, subtitle = "Limited time", imageUrl = null, description = "$title: play the new guides",
            actionButtonText = "OPEN", actionButtonColor = "#FF6600", actionButtonTextColor = "#FFFFFF", cancelButtonText = "LATER",
            cancelButtonColor = "#000000", cancelButtonTextColor = "#FFFFFF", backgroundImageColor = null, link = link,
            subscriptions = null, termsUrl = null, hashtag = "#amped", endDateString = "31 August",
            showDaily = null, openOnLinkClickOnly = null,
        ),
    )

    /** Home, once the session's content load fetched the campaigns (GameContentLoader's campaign job). */
    private fun start() = runBlocking { MyApp.getInstance().getCampaignRepository().fetchCampaign {} }.let { home() }

    // An in-app message shows its texts and its own buttons (a campaign with a broken link is not
    // shown); its action opens the campaign's link and marks it seen.
    @Test
    fun anInAppMessagesActionOpensItsLink() {
        backend.campaigns += campaign("c1", "inAppMessage", "Blues Week", "guides")
        backend.campaigns += campaign("c2", "inAppMessage", "Broken Link", "nowhere/123")
        val activity = start()
        waitFor("BLUES WEEK")
        assertTrue(texts().toString(), texts().containsAll(listOf("Limited time", "Blues Week: play the new guides", "OPEN", "LATER")))
        assertFalse(texts().contains("BROKEN LINK"))
        click("OPEN")
        waitFor("BLUES WEEK", present = false)
        // The link's screen: the Guides tab, whose title the top bar shows.
        idleWhile { texts().first() != "Guides" }
        assertTrue(texts().toString(), texts().first() == "Guides")
        assertNull(activity.homeViewModel.inAppMessageCampaign.value)
    }

    // The video competition's card shows with its hashtag and end date; its never-show option
    // (the second Dismiss) marks it seen, so the next home has no card.
    @Test
    fun theCompetitionsCardShowsUntilItsNeverShowOption() {
        backend.campaigns += campaign("c3", "videoRecordingCompetition", "Riff Contest", "songs")
        start()
        waitFor("RIFF CONTEST")
        assertTrue(texts().toString(), texts().containsAll(listOf("#amped", "Ends 31 August")))
        clickNear("Dismiss", "Skip")
        waitFor("RIFF CONTEST", present = false)
        home()
        repeat(10) { idle() }
        assertFalse(texts().toString(), texts().contains("RIFF CONTEST"))
    }
}
