/*
 * Shows the paywall as a dialog whose single ComposeView draws one of three screens, chosen from
 * the PaywallViewModel's config. newInstance packs the event parameter and two flags into the
 * arguments. onViewCreated gives the event parameter to the view model's paywall handler and then
 * starts the paywall flow, and onResume restarts the billing connection each time. Fields are
 * built lazily on first use. On dismissal, dismissCallback tells the caller whether the paywall
 * ended in success.
 */
package app.subscription2

import app.auth.AuthApi
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import auth.AccountAuthRepository
import app.auth.AuthInteractor
import app.auth.AuthRepository
import app.binding.PlayerDialogFragment
import subscription.SubscriptionState
import network.InternetHelper
import dialogs.ErrorDialogFragment
import auth.api.AuthRestApi
import logging.Logger
import app.network.RetrofitProvider
import paywall.PaywallViewModel
import util.lazyValue
import viewmodel.ProviderBuilder

class SubscriptionFragment : PlayerDialogFragment() {
    /**
     * Null when the fragment has no context or the service is not a ConnectivityManager.
     */
    private val connectivityManager by lazyValue {
        context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    private val upgradeYearlyEnabled by lazyValue {
        // Null when no arguments were set; renderContent treats null as false.
        arguments?.getBoolean(ENABLE_UPGRADE_YEARLY)
    }

    val connectivityObserver by lazyValue { InternetHelper(connectivityManager) }
    /**
     * Built once and reused, so every onError call shows the same connection-error dialog
     * instance.
     */
    private val errorDialog by lazyValue {
        ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("connectionErrorKey", true)
                putString("errorCode", null)
            }
        }
    }
    /**
     * Both repositories share the one connectivityObserver.
     */
    val subscriptionController by lazyValue {
        AuthInteractor(
            authRepository = AuthRepository(
                internetHelper = connectivityObserver,
                authApi = RetrofitProvider().identityRetrofit.value.create(AuthRestApi::class.java)
            ),
            backendAuthRepository = AccountAuthRepository(
                internetHelper = connectivityObserver,
                backendApi = RetrofitProvider().getApiRetrofit().create(AuthApi::class.java)
            )
        )
    }
    private val viewModel by lazyValue {
        // Scoped to this fragment's own viewModelStore, so a configuration change keeps the same
        // PaywallViewModel.
        ViewModelProvider(viewModelStore, ProviderBuilder(SubscriptionViewModelFactory(this)))[PaywallViewModel::class]
    }

    companion object Factory {
        private const val EVENT_PARAM = "EventParam"
        private const val OBSERVE_SUBSCRIPTION = "observeSubscription"
        private const val ENABLE_UPGRADE_YEARLY = "enableUpgradeYearly"
        private const val IS_INITIALIZED_KEY = "IS_INITIALIZED_KEY"

        fun newInstance(
            eventParam: String?,
            enableUpgradeYearly: Boolean = false,
            observeSubscription: Boolean = true
        ): SubscriptionFragment {
            return SubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(EVENT_PARAM, eventParam)
                    putBoolean(OBSERVE_SUBSCRIPTION, observeSubscription)
                    putBoolean(ENABLE_UPGRADE_YEARLY, enableUpgradeYearly)
                }
            }
        }
    }

    var onDone: (() -> Unit)? = null

    /**
     * Receives true only when paywallState is SubscriptionState.Success at dismissal.
     */
    var dismissCallback: ((subscriptionSuccess: Boolean) -> Unit)? = null

    @Composable
    private fun renderContent() {
        val isYearlyUpgradeLaunched = rememberSaveable {
            // With upgradeYearlyEnabled null or false, this is always true; it is false only when
            // the upgrade is enabled and not yet started. rememberSaveable keeps the first value
            // across recreation.
            viewModel.isYearlyUpgradeStarted || !(upgradeYearlyEnabled ?: false)
        }
        val url by viewModel.fgImageUrl
        val config = viewModel.config
        when {
            // For premium iOS sessions nothing is rendered.
            config.getSession().user.subscriptionMode == "iOS" &&
                    (config.isPremium() || config.isPremiumMonthly()) -> null
            // Renders nothing until fgImageUrl has a value, which is then passed as the token
            // query parameter.
            viewModel.config.isPaddlePremium() -> url?.let { url ->
                val fullUrl = "https://app.example/subscribe-upgrade?token=$url"
                WebViewScreen(url = fullUrl) {
                    onDone?.invoke()
                    dismiss()
                }
            }
            else -> SubscriptionContent(
                activity = requireActivity(),
                viewModel = viewModel,
                observeSubscription = isYearlyUpgradeLaunched,
                onSkip = { onDone?.invoke(); dismiss() },
                onFinish = { onDone?.invoke(); dismiss() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first one, so billing reconnects after the app
        // returns from the background.
        viewModel.restartBillingConnection()
        viewModel.paywallHandler.enableInAppMessage(activity, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.log("onSaveInstanceState")
        // Always true, so any restored state skips the event-parameter assignment in
        // onViewCreated.
        outState.putBoolean(IS_INITIALIZED_KEY, true)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateSystemBars()
        Logger.log("onViewCreated")

        val shouldSkipPartialInitialization =
            savedInstanceState != null && savedInstanceState.getBoolean(IS_INITIALIZED_KEY)
        if (!shouldSkipPartialInitialization) {
            // On first creation the EVENT_PARAM argument must be non-null, or the non-null
            // assertion throws.
            viewModel.paywallHandler.eventParam = arguments?.getString(EVENT_PARAM)!!
        }
        // Called on every view creation, including after a restore.
        viewModel.startPaywallFlow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.log("onDismiss subscriptionSuccess=${viewModel.paywallState.value}")
        dismissCallback?.invoke(viewModel.paywallState.value == SubscriptionState.Success)
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so it follows
            // the fragment's view and not the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }
    }
}
