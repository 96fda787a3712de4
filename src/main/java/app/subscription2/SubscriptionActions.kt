/*
 * The subscription dialog's callbacks: finishing after the upgrade page or the gift dialog,
 * leaving or retrying after a billing error, opening the store's subscription page, the expired
 * notice, and the observer that reports a completed purchase once.
 */
package app.subscription2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.dialog.BillingError
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.UserGift
import logging.Logger
import paywall.PaywallViewModel
import subscription.SubscriptionState

/**
 * The upgrade page's button: the purchase is done, so the dialog finishes.
 */
class SubscriptionCheckAction(
    private val viewModel: PaywallViewModel,
    private val activity: Activity,
    private val onFinish: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("subscription checked: ${viewModel.subscriptionType.value}")
        onFinish()
    }

    fun onGetStarted() = invoke()
}

/**
 * Confirms the gift dialog shown while a payment is pending, then finishes.
 */
class GiftAction(
    private val viewModel: PaywallViewModel,
    private val gift: UserGift,
    private val activity: Activity,
    private val onFinish: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Logger.debug("gift ${gift.id} confirmed")
        viewModel.isPaymentPending.value = false
        onFinish()
    }
}

/**
 * Opens the store's subscription page (where a blocked upgrade is managed) and clears the error.
 */
class OpenUpgradeAction(
    private val context: Context,
    private val billingError: MutableState<BillingError>,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("no app for the store subscriptions page: $e")
        }
        billingError.value = BillingError.NoError
    }
}

/**
 * Closes a billing error dialog, leaving the paywall as it was.
 */
class DismissErrorAction(
    private val context: Context,
    private val billingError: MutableState<BillingError>,
) : () -> Unit {
    override fun invoke() {
        billingError.value = BillingError.NoError
    }
}

/**
 * Confirms a billing error dialog: clears the error and leaves the paywall.
 */
class SubscriptionStateAction(
    private val onSkip: () -> Unit,
    private val viewModel: PaywallViewModel,
    private val billingError: MutableState<BillingError>,
) : () -> Unit {
    override fun invoke() {
        billingError.value = BillingError.NoError
        viewModel.paywallState.value = SubscriptionState.Idle
        onSkip()
    }
}

/**
 * Tells the user that their subscription has expired.
 */
suspend fun ErrorEffect(context: Context) {
    Toast.makeText(context, R.string.subscription_expired, Toast.LENGTH_LONG).show()
}

/**
 * Runs on every paywall state change; a completed purchase is reported once per dialog, however
 * often the state is re-entered.
 */
suspend fun SubscriptionObserverCoroutine(
    viewModel: PaywallViewModel,
    state: MutableState<SubscriptionState>,
    alreadyShown: MutableState<Boolean>,
) {
    Logger.debug("subscription state ${state.value}")
    if (state.value == SubscriptionState.Success && !alreadyShown.value) {
        alreadyShown.value = true
        Logger.debug("subscription purchased: ${viewModel.subscriptionType.value} (${viewModel.paywallHandler.eventParam})")
    }
}
