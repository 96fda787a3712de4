package app.subscription2

import com.lorsaria.amped.ViewDump.findRoot
import com.lorsaria.amped.ViewDump.clickable
import com.lorsaria.amped.ViewDump.hasText
import com.lorsaria.amped.TestDevice
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.billing.SubscriptionType
import app.dialog.BillingError
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorsaria.amped.R
import com.lorsaria.amped.ViewDump
import com.lorsaria.amped.core.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The paywall dialog opened the way the app opens it (SubscriptionFragment.newInstance), with the
 * real Play Billing client and no store: the plans screen is drawn, the billing error is shown and
 * the user stays unpaid.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SubscriptionFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun firebase() {
        TestDevice.firebase(context)
    }

    @Test
    fun paywallShowsPlansAndAnUnpaidUserStaysUnpaid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var success: Boolean? = null
        val paywall = SubscriptionFragment.newInstance("test")
        paywall.dismissCallback = { success = it }
        paywall.show(activity.supportFragmentManager, "paywall")
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        val texts = ViewDump.texts(paywall.requireDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Get access to all lessons and more", "Continue")))
        // The fragment's own store already holds its PaywallViewModel, so this returns that one.
        val viewModel = ViewModelProvider(paywall)[PaywallViewModel::class.java]
        // Without a store the billing setup fails: the paywall falls back to Reset with the
        // connection error, and nothing is bought.
        assertTrue(viewModel.billingError.value.toString(), viewModel.billingError.value is BillingError.ConnectionError)
        assertEquals(SubscriptionState.Reset, viewModel.paywallState.value)
        assertFalse(MyApp.getInstance().workManager.hasActivePurchase())
        // The error is shown in its own dialog window, over the plans.
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        val dialogTexts = windows.flatMap { ViewDump.texts(it) }
        assertTrue(dialogTexts.toString(), dialogTexts.contains(context.getString(R.string.billing_client_error_title)))

        // OK on the error dialog skips the paywall: it closes and reports no purchase.
        val dialogRoot = windows.firstNotNullOf { findRoot(it)?.takeIf { root -> hasText(root.semanticsOwner.unmergedRootSemanticsNode, "OK") } }
        clickable(dialogRoot.semanticsOwner.unmergedRootSemanticsNode, "OK")!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(BillingError.NoError, viewModel.billingError.value)
        assertEquals(false, success)
        assertFalse(MyApp.getInstance().workManager.hasActivePurchase())
    }

    @Test
    fun getStartedAfterAPurchaseClosesThePaywall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var success: Boolean? = null
        var done = false
        val paywall = SubscriptionFragment.newInstance("test")
        paywall.dismissCallback = { success = it }
        paywall.onDone = { done = true }
        paywall.show(activity.supportFragmentManager, "paywall")
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

        // The purchase went through: the upgrade page shows its Get Started button.
        val viewModel = ViewModelProvider(paywall)[PaywallViewModel::class.java]
        viewModel.billingError.value = BillingError.NoError
        viewModel.subscriptionType.value = SubscriptionType.YEAR_PREMIUM
        viewModel.paywallState.value = SubscriptionState.Success
        repeat(3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val root = findRoot(paywall.requireDialog().window!!.decorView)!!
        clickable(root.semanticsOwner.unmergedRootSemanticsNode, "Get Started")!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        // Get Started finishes the paywall: it closes and reports the purchase.
        assertTrue(done)
        assertEquals(true, success)
    }
}
