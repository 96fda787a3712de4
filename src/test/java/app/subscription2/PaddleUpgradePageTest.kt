package app.subscription2

import android.content.Context
import android.os.Looper
import java.time.Duration
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.SubscriptionType
import app.dialog.BillingError
import app.network.RetrofitProvider
import backend.StandInBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorsaria.amped.TestDevice
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.runBlocking
import model.session.User
import model.session.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import paywall.PaywallViewModel
import subscription.SubscriptionState

/**
 * The paywall of a Paddle subscriber: the Paddle upgrade token from the stand-in backend opens
 * the web upgrade page. Its own class (own JVM): the dialog's composition is checked, which a
 * composition of an earlier test in the same JVM keeps from recomposing under Robolectric.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaddleUpgradePageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = StandInBackend()
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Before
    fun setUp() {
        TestDevice.firebase(context)
        RetrofitProvider.apiBaseUrl = backend.start()
    }

    @After
    fun tearDown() = backend.stop()

    private fun idle(times: Int = 5) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(100) }

    private fun signIn(user: User) {
        runBlocking { MyApp.getInstance().database.userSessionDao().upsertSession(UserSession(authorization = "Bearer a", user = user)) }
        val end = System.currentTimeMillis() + 5000
        while (MyApp.userSessionRepository().getSession().user != user && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun openPaywall(): Pair<SubscriptionFragment, PaywallViewModel> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val paywall = SubscriptionFragment.newInstance("test")
        paywall.show(activity.supportFragmentManager, "paywall")
        idle()
        return paywall to ViewModelProvider(paywall)[PaywallViewModel::class.java]
    }

    @Test
    fun aPaddleSubscriberGetsTheWebUpgradePageAndOthersDoNot() {
        backend.seedSignedInAccount("paddle@example.test", "secret1")
        backend.account("paddle@example.test")!!.paddleManageUrl = "https://pay.example.test/manage/1"
        signIn(User(id = 5, email = "paddle@example.test", subscriptionMode = "Paddle", subscriptionLevel = "Premium"))
        val (paywall, viewModel) = openPaywall()
        val end = System.currentTimeMillis() + 10000
        val decor = paywall.requireDialog().window!!.decorView
        while (webViews(decor).isEmpty() && System.currentTimeMillis() < end) idle(1)

        val token = backend.paddleUpgradeTokens.keys.single()
        assertEquals(token, viewModel.fgImageUrl.value)
        val webView = webViews(decor).single()
        assertEquals("https://app.example/subscribe-upgrade?token=$token", shadowOf(webView).lastLoadedUrl)

        // Without a Paddle subscription the backend refuses the token and no upgrade page opens.
        backend.account("paddle@example.test")!!.paddleManageUrl = null
        val (_, second) = openPaywall()
        idle(10)
        assertNull(second.fgImageUrl.value)
        assertEquals(1, backend.paddleUpgradeTokens.size)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
