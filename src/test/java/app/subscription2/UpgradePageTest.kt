package app.subscription2

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The upgrade page the paywall shows once the store reports a purchase. Its own class (own JVM):
 * the dialog's composition is checked, which a composition of an earlier test in the same JVM
 * keeps from recomposing under Robolectric.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class UpgradePageTest {

    @get:Rule
    val run = PaywallRun()

    /** A plan without the famous songs: the page offers the song bundle, with its heading and text. */
    @Test
    fun aPlanWithoutTheSongsShowsTheSongBundleOffer() {
        run.backend.seedSignedInAccount("buyer@example.test", "secret1")
        val (paywall, _) = run.openPaywall()
        // What the store's listener gets when the player buys a yearly plan without the famous songs.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase(
            """{"orderId":"GPA.tok-1","packageName":"com.lorsaria.amped","productIds":["year_legacy"],"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"tok-1","acknowledged":false,"autoRenewing":true}""",
            "signature",
        )
        MyApp.getInstance().workManager.onPurchasesUpdated(ok, mutableListOf(purchase))

        val offer = listOf(paywall.getString(R.string.about_song_bundle_title), paywall.getString(R.string.about_song_bundle_body), "Get Started")
        val end = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (!texts.containsAll(offer) && System.currentTimeMillis() < end) {
            run.idle(1)
            texts = ViewDump.texts(paywall.requireDialog().window!!.decorView)
        }
        assertTrue(texts.toString(), texts.containsAll(offer))
    }
}
