/*
 * State of the paywall: the plans the store offers, the plan shown and selected, the purchase
 * state and any billing error. The store is reached through the app's BillingWrapper. A purchase
 * counts only when the store reports it as purchased; until then the paywall stays unpaid, and a
 * store that cannot be reached shows as a billing error. Each plan is priced from the offer the
 * billing wrapper sells it with; a subscription campaign's offer, or a lapsed subscriber's
 * recovery offer, replaces the yearly plan's. A Paddle (web) subscriber gets the token of the
 * web upgrade page instead.
 */
package paywall

import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PlanType
import app.billing.SubscriptionDataModel
import app.billing.SubscriptionType
import app.billing.SubscriptionUpgradeType
import app.billing.UserPlan
import app.dialog.BillingError
import app.repository.UserSessionRepository
import app.subscription2.BillingWrapper
import app.subscription2.SubscriptionHandler
import com.lorsaria.amped.networking.networking.user.model.Campaign
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.launch
import logging.Logger
import subscription.SubscriptionState
import upgrade.PaddleUpgradeRepository

class PaywallViewModel(
    val paddleUpgradeRepository: PaddleUpgradeRepository,
) : ViewModel() {

    /**
     * The signed-in session, for the plan, gift and platform checks of the paywall screens.
     */
    val config: UserSessionRepository = MyApp.userSessionRepository()

    val user: PaddleUpgradeRepository? get() = paddleUpgradeRepository

    val billing: BillingWrapper get() = MyApp.instance.workManager

    val paywallHandler = SubscriptionHandler(this)

    /** The campaigns the backend holds; refreshed when the paywall starts. */
    val campaignProvider = MyApp.getInstance().getCampaignRepository()
    val campaigns = mutableStateOf<List<Campaign>?>(null)

    val paywallState: MutableState<SubscriptionState> = mutableStateOf(SubscriptionState.Idle)
    val billingError: MutableState<BillingError> = mutableStateOf(BillingError.NoError)

    /**
     * True on the paywall's first page; continuing moves on to the plans.
     */
    val isLoading = mutableStateOf(true)
    val viewType = mutableStateOf(UserPlan.FAMOUS_SONGS_BUNDLE)

    /** The plan the purchase button buys. */
    val userSubscription = mutableStateOf<SubscriptionDataModel?>(null)
    val premiumMonthlyUiModel = mutableStateOf<SubscriptionDataModel?>(null)
    val premiumYearlyUiModel = mutableStateOf<SubscriptionDataModel?>(null)
    val premiumPlusMonthlyUiModel = mutableStateOf<SubscriptionDataModel?>(null)
    val premiumPlusYearlyUiModel = mutableStateOf<SubscriptionDataModel?>(null)

    /**
     * The plans the store has described so far (monthly, yearly, monthly plus, yearly plus); a
     * pay-store link buys from them (NavigateFromLinkCollector).
     */
    val paymentItems: Flow<List<SubscriptionDataModel>> = snapshotFlow {
        listOfNotNull(premiumMonthlyUiModel.value, premiumYearlyUiModel.value, premiumPlusMonthlyUiModel.value, premiumPlusYearlyUiModel.value)
    }

    val isTrial = mutableStateOf(false)
    val bannerText = mutableStateOf<String?>(null)
    val title = mutableStateOf<String?>(null)
    val selectedPlan = mutableStateOf<SelectedPlan?>(null)
    val imageUrlFlow = mutableStateOf<String?>(null)
    /**
     * The billing cycle of the chosen plan as the price line reads it: 2 monthly, 5 yearly, null
     * for other plans.
     */
    val cyclePrice = mutableStateOf<Int?>(null)
    val fgImageUrl = mutableStateOf<String?>(null)

    /** The subscription the store reports as bought. */
    val subscriptionType = mutableStateOf<SubscriptionType?>(null)
    val subscriptionStatus = mutableStateOf(SubscriptionUpgradeType.None)
    val isPaymentPending = mutableStateOf(false)

    val showFamousSongs: Boolean =
        MyApp.appPreferences().preferences.getBoolean("show_famous_songs", true)

    var isYearlyUpgradeStarted = false

    init {
        viewModelScope.launch {
            combine(
                billing.monthlyOffer,
                yearlyOffer(),
                billing.monthlyPlusOffer,
                billing.yearlyPlusOffer,
                billing.subscriptionRecoveryOffer,
            ) { monthly, yearly, monthlyPlus, yearlyPlus, recovery ->
                listOf(monthly, recovery ?: yearly, monthlyPlus, yearlyPlus)
            }.collect { offers -> onOffers(offers) }
        }
        viewModelScope.launch {
            billing.subscriptionStatus.collect { status ->
                if (status != BillingError.NoError) {
                    billingError.value = status
                    paywallState.value = SubscriptionState.Reset
                }
            }
        }
        viewModelScope.launch {
            billing.purchases.collect { purchases -> onPurchases(purchases) }
        }
        viewModelScope.launch {
            billing.setupResponse.collect { code ->
                if (code != null && code != BillingClient.BillingResponseCode.OK) {
                    Logger.debug("billing setup failed: $code")
                    billingError.value = BillingError.ConnectionError("BillingClient setup response $code")
                    paywallState.value = SubscriptionState.Reset
                }
            }
        }
    }

    /**
     * Connects to the store, then asks for the plans and for the user's subscriptions.
     */
    fun startPaywallFlow() {
        Logger.debug("startPaywallFlow eventParam=${paywallHandler.eventParam}")
        paywallState.value = SubscriptionState.Loading
        billing.startConnection {
            billing.queryPurchases()
        }
        viewModelScope.launch { RefreshCampaignsCoroutine(this@PaywallViewModel) }
        if (config.isPaddlePremium()) {
            viewModelScope.launch { FetchPaddleUpgradeToken(this@PaywallViewModel) }
        }
    }

    /**
     * The yearly plan's offer: the subscription campaign's offer while one is held, else the
     * wrapper's yearly offer.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun yearlyOffer() = snapshotFlow { campaigns.value }
        .flatMapLatest {
            val offerId = campaignProvider.getSubscriptionCampaign()?.data?.subscriptions?.firstOrNull()?.offerId
            if (offerId != null) billing.campaignOffer(offerId) else billing.yearlyOffer
        }

    fun restartBillingConnection() {
        billing.startConnection { billing.queryPurchases() }
    }

    fun onContinueClicked() {
        isLoading.value = false
    }

    /**
     * Buys the selected plan; with no plan from the store there is nothing to buy.
     */
    fun onPurchaseClicked(activity: FragmentActivity, plan: UserPlan) {
        Logger.debug("onPurchaseClicked $plan")
        val product = userSubscription.value
        if (product == null) {
            billingError.value = BillingError.TiersUnavailable("no subscription plans from the store")
            return
        }
        viewModelScope.launch { OnClickBuyCoroutine(this@PaywallViewModel, activity, product, "") }
    }

    fun skipSubscription() {
        Logger.debug("skipSubscription")
    }

    fun endSubscription() {
        Logger.debug("endSubscription ${paywallState.value}")
    }

    fun clearSubscriptionStatusMap() {
        subscriptionStatus.value = SubscriptionUpgradeType.None
    }

    fun onOfferSkipped() {
        Logger.debug("onOfferSkipped")
    }

    fun onIntroSkipped() {
        Logger.debug("onIntroSkipped")
    }

    fun swapToNextProgram() {
        Logger.debug("swapToNextProgram")
    }

    /**
     * The store's offers for the monthly, yearly, monthly plus and yearly plus plans, in that
     * order; a plan the store has not described is null.
     */
    private fun onOffers(offers: List<ProductDetails.SubscriptionOfferDetails?>) {
        if (offers.all { it == null }) return
        val (monthlyOffer, yearlyOffer, plusMonthlyOffer, plusYearlyOffer) = offers
        val monthly = monthlyOffer?.toDataModel(SubscriptionType.MONTH_PREMIUM, null)
        val plusMonthly = plusMonthlyOffer?.toDataModel(SubscriptionType.MONTH_PREMIUM_PLUS, null)
        premiumMonthlyUiModel.value = monthly
        premiumPlusMonthlyUiModel.value = plusMonthly
        // Yearly plans are priced against their monthly plan, which gives their discount.
        premiumYearlyUiModel.value = yearlyOffer?.toDataModel(SubscriptionType.YEAR_PREMIUM, monthly?.monthlyPrice)
        premiumPlusYearlyUiModel.value = plusYearlyOffer?.toDataModel(SubscriptionType.YEAR_PREMIUM_PLUS, plusMonthly?.monthlyPrice)
        val selected = premiumYearlyUiModel.value ?: monthly
        userSubscription.value = selected
        isTrial.value = selected?.isFreeTrial ?: false
        cyclePrice.value = selected?.let(::cycleCode)
        if (paywallState.value == SubscriptionState.Loading) {
            paywallState.value = SubscriptionState.Ready
        }
    }

    private fun onPurchases(purchases: List<Purchase>) {
        isPaymentPending.value = purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING }
        val bought = purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
            .mapNotNull { id -> SubscriptionType.entries.firstOrNull { it.productId == id } }
            .firstOrNull()
        if (bought != null) {
            subscriptionType.value = bought
            selectedPlan.value = SelectedPlan(bought.name)
            paywallState.value = SubscriptionState.Success
        }
    }

    /**
     * The plan the user holds, by name.
     */
    data class SelectedPlan(val planName: String)

    /**
     * Where the paywall was opened from: PillSelectAction marks "Pill" when the subscription
     * campaign's pill on home opens it.
     */
    val filterState = FilterState()

    class FilterState {
        var selectedFilterPill: String? = null
    }
}

/**
 * The paywall's model of one store plan sold with this offer: its recurring price (the offer's last
 * pricing phase), a free trial when a free phase comes first, and the monthly price it is
 * compared with.
 */
private fun ProductDetails.SubscriptionOfferDetails.toDataModel(type: SubscriptionType, referenceMonthlyPrice: Double?): SubscriptionDataModel? {
    val phases = pricingPhases.pricingPhaseList
    val recurring = phases.lastOrNull() ?: return null
    val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
    val cyclePrice = recurring.priceAmountMicros / 1_000_000.0
    val yearly = recurring.billingPeriod == "P1Y"
    val monthlyPrice = if (yearly) cyclePrice / 12 else cyclePrice
    val plus = type == SubscriptionType.YEAR_PREMIUM_PLUS || type == SubscriptionType.MONTH_PREMIUM_PLUS
    val planType = when {
        plus && yearly -> PlanType.PREMIUM_PLUS_YEARLY
        plus -> PlanType.PREMIUM_PLUS_MONTHLY
        yearly -> PlanType.Yearly
        else -> PlanType.Monthly
    }
    return SubscriptionDataModel(
        subscriptionType = type,
        planType = planType,
        hasAccessToFamousSongs = plus,
        isFreeTrial = trial != null,
        nbDaysFreeTrials = trial?.billingPeriod?.let(::periodDays),
        referenceMonthlyPrice = referenceMonthlyPrice ?: monthlyPrice,
        monthlyPrice = monthlyPrice,
        cyclePrice = cyclePrice,
        formattedCyclePrice = recurring.formattedPrice,
        currency = recurring.priceCurrencyCode,
        bannerColor = null,
        selectedCheckMarkColor = null,
    )
}

/**
 * The cycle code the price line reads: 2 for a monthly plan, 5 for a yearly one.
 */
internal fun cycleCode(plan: SubscriptionDataModel): Int? = when {
    plan.isMonthly -> 2
    plan.isYearly -> 5
    else -> null
}

/**
 * Days of an ISO-8601 billing period such as P7D, P1W or P1M (a month counts 30 days).
 */
private fun periodDays(period: String): Int? {
    val match = Regex("P(\\d+)([DWMY])").matchEntire(period) ?: return null
    val count = match.groupValues[1].toInt()
    return when (match.groupValues[2]) {
        "D" -> count
        "W" -> count * 7
        "M" -> count * 30
        else -> count * 365
    }
}
