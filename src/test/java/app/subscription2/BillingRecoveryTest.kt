package app.subscription2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.imageloading.FileLoggingTree
import com.android.billingclient.api.Purchase
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Subscription recovery and Play's in-app messages with the real Play Billing client and no store:
 * the store's answer to the app's connection starts the subscription check (which, with no store,
 * reports that it could not ask), and the paywall's resume asks for in-app messages and registers
 * a purchase the store holds unacknowledged; the user stays unpaid.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BillingRecoveryTest {

    @get:Rule
    val run = PaywallRun()

    @Test
    fun theStoresAnswerStartsTheRecoveryCheckAndThePaywallRegistersAHeldPurchase() {
        val billing = MyApp.getInstance().workManager
        run.idle()
        val log = synchronized(FileLoggingTree.instance) { FileLoggingTree.logLines.toList() }
        assertTrue(log.takeLast(50).toString(), log.any { "checkValidSubscriptions, connectionState=0" in it })

        // A purchase the store reported but nobody acknowledged (handed over as its answer would be).
        run.backend.seedSignedInAccount("buyer@example.test", "secret1")
        billing.purchases.value = listOf(
            Purchase(
                """{"orderId":"GPA.tok-5","packageName":"com.lorsaria.amped","productIds":["year_premium"],"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"tok-5","acknowledged":false,"autoRenewing":true}""",
                "signature",
            )
        )
        run.openPaywall()
        val end = System.currentTimeMillis() + 5000
        while (run.backend.registeredPurchases.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("tok-5", run.backend.registeredPurchases.single().request.purchaseToken)
        assertFalse(billing.billingClient.isReady)
    }
}
