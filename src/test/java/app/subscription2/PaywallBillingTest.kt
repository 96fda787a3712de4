package app.subscription2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.SubscriptionType
import app.dialog.BillingError
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.runBlocking
import model.session.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import subscription.SubscriptionState

/**
 * The paywall dialog with the real Play Billing client and no store. What the store would answer
 * (product details, a purchase) is handed to the billing wrapper by the test, as the store's
 * listener would get it; purchases go to the stand-in backend.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaywallBillingTest {

    @get:Rule
    val run = PaywallRun()
    private val backend get() = run.backend
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    private fun idle(times: Int = 5) = run.idle(times)
    private fun signIn(user: User) = run.signIn(user)
    private fun openPaywall() = run.openPaywall()

    /** A subscription as the store describes it: each offer an id (null for the base plan) and its phases (price, period). */
    private fun product(id: String, vararg offers: Pair<String?, List<Pair<Long, String>>>): ProductDetails {
        val offerJson = offers.joinToString(",") { (offerId, phases) ->
            val phaseJson = phases.joinToString(",") { (micros, period) ->
                """{"formattedPrice":"${micros / 1_000_000.0}","priceAmountMicros":$micros,"priceCurrencyCode":"EUR","billingPeriod":"$period","billingCycleCount":1,"recurrenceMode":1}"""
            }
            """{"basePlanId":"base","offerIdToken":"token-${offerId ?: "base"}",${offerId?.let { "\"offerId\":\"$it\"," } ?: ""}"pricingPhases":[$phaseJson],"offerTags":[]}"""
        }
        val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","subscriptionOfferDetails":[$offerJson]}"""
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json)
    }

    private fun purchase(token: String, productId: String = "year_premium") = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.lorsaria.amped","productIds":["$productId"],"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false,"autoRenewing":true}""",
        "signature",
    )

    @Test
    fun storeOffersPriceThePlansAndTheUserStaysUnpaid() {
        val (paywall, viewModel) = openPaywall()
        val billing = MyApp.getInstance().workManager
        billing.onProductDetailsResponse(ok, mutableListOf(
            product("year_premium", null to listOf(59_990_000L to "P1Y"), BillingWrapper.YEARLY_AB_TEST_OFFER_ID to listOf(0L to "P1W", 49_990_000L to "P1Y")),
            product("month_premium", null to listOf(7_990_000L to "P1M")),
        ))
        idle()

        // The yearly plan is sold with its A/B test offer (a week free, then 49.99), the monthly one at its base plan.
        val yearly = viewModel.premiumYearlyUiModel.value!!
        assertEquals(49.99, yearly.cyclePrice, 0.001)
        assertTrue(yearly.isFreeTrial)
        assertEquals(7.99, viewModel.premiumMonthlyUiModel.value!!.cyclePrice, 0.001)
        assertEquals(SubscriptionType.YEAR_PREMIUM, viewModel.userSubscription.value!!.subscriptionType)

        // Buying opens the store's sheet; with no store nothing is bought.
        viewModel.onPurchaseClicked(paywall.requireActivity(), viewModel.viewType.value)
        idle()
        assertFalse(billing.hasActivePurchase())
        assertNull(viewModel.subscriptionType.value)
    }

    @Test
    fun aStoreThatCannotSellSubscriptionsShowsItsError() {
        val (_, viewModel) = openPaywall()
        val billing = MyApp.getInstance().workManager
        runBlocking { billing.attemptQueryProductsCoroutine(0) }
        idle()

        assertTrue(viewModel.billingError.value.toString(), viewModel.billingError.value is BillingError.SubscriptionsFeatureUnsupported)
        assertEquals(SubscriptionState.Reset, viewModel.paywallState.value)
        // Remembered, so the crash report goes out once per run of failures.
        assertTrue(MyApp.appPreferences().pref.getBoolean("billing_client_feature_error", false))
    }

    @Test
    fun aPurchaseIsRegisteredWithTheBackendAndARefusedOneIsSentAgain() {
        backend.seedSignedInAccount("buyer@example.test", "secret1")
        val (_, viewModel) = openPaywall()
        val billing = MyApp.getInstance().workManager

        billing.onPurchasesUpdated(ok, mutableListOf(purchase("tok-1")))
        idle(10)
        val registered = backend.registeredPurchases.single()
        assertEquals("buyer@example.test", registered.email)
        assertEquals("YEARLY_PREMIUM", registered.request.plan_type)
        assertEquals("year_premium", registered.request.productId)
        assertEquals("tok-1", registered.request.purchaseToken)
        assertEquals(SubscriptionState.Success, viewModel.paywallState.value)

        // A token another account holds is refused and kept; the recovery check sends it again
        // once the backend takes it.
        backend.seedSignedInAccount("other@example.test", "secret2")
        billing.onPurchasesUpdated(ok, mutableListOf(purchase("tok-1")))
        idle(10)
        assertEquals(listOf("tok-1"), billing.subscriptionRepository.pendingRequests.map { it.purchaseToken })
        backend.registeredPurchases.clear()
        runBlocking { BillingWrapper.recoverSubscriptionOffer(billing) }
        assertTrue(billing.subscriptionRepository.pendingRequests.isEmpty())
        assertEquals("other@example.test", backend.registeredPurchases.single().email)
    }

    @Test
    fun aLapsedSubscriberIsOfferedTheRecoveryOfferAndInAppMessagesCheckPurchases() {
        backend.seedSignedInAccount("lapsed@example.test", "secret1")
        signIn(User(id = 3, email = "lapsed@example.test", subscriptionMode = "Android", purchaseToken = "old-token"))
        val (paywall, viewModel) = openPaywall()
        val billing = MyApp.getInstance().workManager
        billing.onProductDetailsResponse(ok, mutableListOf(
            product("year_premium", BillingWrapper.YEARLY_AB_TEST_OFFER_ID to listOf(49_990_000L to "P1Y"), "winback" to listOf(0L to "P1M", 39_990_000L to "P1Y")),
        ))
        idle()
        assertFalse(viewModel.premiumYearlyUiModel.value!!.isFreeTrial)

        // The store holds no purchase for the token the backend knows: the yearly plan is sold with the recovery offer.
        runBlocking { BillingWrapper.recoverSubscriptionOffer(billing) }
        idle()
        assertEquals("winback", billing.subscriptionRecoveryOffer.value!!.offerId)
        assertEquals(39.99, viewModel.premiumYearlyUiModel.value!!.cyclePrice, 0.001)

        // Play's in-app messages need a connected store; the purchase check still registers what
        // the store holds unacknowledged.
        billing.purchases.value = listOf(purchase("tok-9"))
        InAppMessageLauncher(paywall.requireActivity(), true, viewModel.paywallHandler)()
        val end = System.currentTimeMillis() + 5000
        while (backend.registeredPurchases.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("tok-9", backend.registeredPurchases.single().request.purchaseToken)
    }
}
