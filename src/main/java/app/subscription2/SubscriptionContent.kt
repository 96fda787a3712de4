/*
 * Renders the paywall from the view model's subscription state, picking per state the home screen
 * with a loader, the upgrade page and gift dialog, an error effect, or billing-error dialogs. A
 * pending billing error is folded into Reset before branching. An observer coroutine, keyed on the
 * state value, restarts on every change and shares the state holder and a saveable shown-flag.
 */
package app.subscription2

import subscription.SubscriptionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.compose2.DialogComposables
import app.dialog.BillingError
import app.dialog.GiftSubscriptionDialogContent
import app.home.ui2.FullScreenLoader
import paywall.PaywallViewModel
import app.paywall.PaywallFragmentContent
import app.paywall2.PurchaseSuccessContent
import app.paywall2.UpgradeScreen
import logging.Logger

@Composable
fun SubscriptionContent(
    activity: FragmentActivity,
    viewModel: PaywallViewModel,
    observeSubscription: Boolean = true,
    onSkip: () -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    // Kept by rememberSaveable and passed to the observer coroutine, so whatever it stores
    // survives configuration changes.
    val alreadyShown = rememberSaveable { mutableStateOf(false) }
    val currentState = viewModel.paywallState

    Logger.log("observe subscription state " + viewModel.paywallState.value)
    // a pending billing error turns the ready state into a reset
    if (currentState.value is SubscriptionState.Ready && viewModel.billingError.value != BillingError.NoError) {
        // Switching to Reset makes the Reset branch below draw the billing error dialog instead of
        // the loader. The write also changes the effect key.
        currentState.value = SubscriptionState.Reset
    }
    // Keyed on the state value, so each transition cancels the running observer and starts a new
    // one with the same holders.
    LaunchedEffect(currentState.value) {
        SubscriptionObserverCoroutine(
            viewModel,
            currentState,
            alreadyShown
        )
    }
    when (currentState.value) {
        is SubscriptionState.Loading -> {
            // nothing is shown while loading
        }

        is SubscriptionState.Ready, SubscriptionState.Idle -> {
            PaywallFragmentContent(activity, viewModel, onSkip)()
            // The full-size Box lets the loader be centred over the whole screen, on top of the
            // home screen.
            Box(modifier = Modifier.fillMaxSize()) {
                FullScreenLoader(Modifier.align(Alignment.Center))
            }
        }
        is SubscriptionState.Success -> {
            Logger.log("ObserveSubscription: success observeSubscription=$observeSubscription")
            if (observeSubscription) {
                // The subscription type is force-unwrapped, so reaching Success without a type set
                // in the view model throws here.
                PurchaseSuccessContent(
                    viewModel.subscriptionStatus.value,
                    viewModel.subscriptionType.value!!,
                    viewModel.showFamousSongs,
                    SubscriptionCheckAction(viewModel, activity, onFinish)
                )()
            }
            // Independent of observeSubscription. The gift dialog appears only when a payment is
            // pending and the config returns a current gift; otherwise nothing extra is drawn.
            if (viewModel.isPaymentPending.value) {
                // Show gift subscription dialog
                viewModel.config.getLatestGift()?.let { accessData ->
                    DialogComposables.dialogLayout(
                        GiftSubscriptionDialogContent.GiftSubscriptionStartDialog(
                            numberOfDays = accessData.accessDurationText,
                            date = accessData.accessEndDate
                        ),
                        onConfirmationClick = GiftAction(viewModel, accessData, activity, onFinish)
                    )
                }
            }
        }

        is SubscriptionState.Expired -> {
            // The Unit key runs ErrorEffect once while this branch stays composed, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                ErrorEffect(context)
            }
        }

        is SubscriptionState.UpgradeBlocked -> {
            PaywallFragmentContent(activity, viewModel, onSkip)()
            // Confirming finishes the flow; dismissing hands the billing-error holder to
            // OpenUpgradeAction.
            DialogComposables.dialogLayout(
                BillingError.UpgradeBlockedDialog(),
                onConfirmationClick = { onFinish() },
                onDismissClick = OpenUpgradeAction(context, viewModel.billingError),
                onButtonSecondaryClick = OpenUpgradeAction(context, viewModel.billingError)
            )
        }

        is SubscriptionState.Reset -> {
            PaywallFragmentContent(activity, viewModel, onSkip)()
            // With no error, Reset shows only the home screen. Otherwise the error value itself is
            // the dialog, and both actions get the same error holder.
            if (viewModel.billingError.value != BillingError.NoError) {
                DialogComposables.dialogLayout(
                    dialogContent = viewModel.billingError.value,
                    onConfirmationClick = SubscriptionStateAction(onSkip, viewModel, viewModel.billingError),
                    onDismissClick = DismissErrorAction(context, viewModel.billingError),
                    onButtonSecondaryClick = DismissErrorAction(context, viewModel.billingError)
                )
            }
        }
    }
}
