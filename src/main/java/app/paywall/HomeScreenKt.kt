/*
 * Builds the paywall screen in Jetpack Compose and picks one of three layouts from orientation,
 * screen size and the view model's loading flag. Each layout reads the view model's shared view
 * type. It draws a scrolling body through renderByViewType and a PurchaseFooter whose click either
 * continues or buys the plan for the current view type. renderByViewType sends each view type to
 * one of four content builders, which share the cover painter, title and description resolvers.
 * The layouts scroll back to the top whenever the loading flag changes, and when given campaign
 * info they set the cover view type once on entry.
 */
package app.paywall

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.billing.PlanFeature
import app.billing.UserPlan
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lorsaria.amped.R
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import common.CloseButton
import app.imageloading.ScreenSizeUtils.isSmallScreen
import screenhost.LocalScreenHost
import app.subscription.ui.ImageTextCardWithSlots
import app.subscription.ui.Content as InfoDialogContent
import app.subscription.ui.ImageTextCard
import app.subscription.ui.PageIndicator
import subscription.PurchaseFooter
import app.subscription.ui.RatingContent
import subscription.renderPlanDetails
import subscription.renderSwitchRow
import app.subscription.ui.showCyclePrice
import subscription.showPlanOverview
import app.subscription.ui.showSubscriptionNotice
import app.compose2.SubscriptionContent
import paywall.PaywallViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Portrait always gets renderTabletLayout. In landscape, renderSplitContent is used only when the
 * screen is not small and isLoading is false; any other case gets renderCampaignScreen. For
 * example, a large landscape screen with isLoading true falls to the campaign screen. All three
 * get showCloseButton false and a null campaignInfo, so from here the layouts draw no close button
 * and never force the cover view type.
 */
@Composable
fun renderHomeScreen(activity: FragmentActivity, viewModel: PaywallViewModel, onClose: () -> Unit) {
    rememberSystemUiController()
    // This is a plain call rather than an effect, so it runs on every composition of this
    // function, not just once.
    LocalScreenHost.current.onScreenComposed()

    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Reading the state's value here makes this function recompose whenever loading changes, and
    // it may switch layouts as a result.
    val isLoading = viewModel.isLoading.value

    Box(modifier = Modifier.fillMaxSize()) {
        when {
            isPortrait -> {
                PaywallPortraitContent(
                    viewModel = viewModel,
                    isLoading = isLoading,
                    onContinue = { viewModel.onContinueClicked() },
                    onPurchase = { viewModel.onPurchaseClicked(activity, it) },
                    onClose = onClose,
                    showCloseButton = false,
                    campaignInfo = null
                )()
            }
            !isSmallScreen() && !isLoading -> {
                PaywallLandscapePhoneContent(
                    viewModel = viewModel,
                    isLoading = isLoading,
                    onContinue = { viewModel.onContinueClicked() },
                    onPurchase = { viewModel.onPurchaseClicked(activity, it) },
                    onClose = onClose,
                    showCloseButton = false,
                    campaignInfo = null
                )()
            }
            else -> {
                PaywallLandscapeContent(
                    viewModel = viewModel,
                    isLoading = isLoading,
                    onContinue = { viewModel.onContinueClicked() },
                    onPurchase = { viewModel.onPurchaseClicked(activity, it) },
                    onClose = onClose,
                    showCloseButton = false,
                    campaignInfo = null
                )()
            }
        }
    }
}

/**
 * Landscape layout with the cover card on the left and, on the right, a scrolling body beneath a
 * footer pinned to the bottom. The footer's measured height feeds back into the body's bottom
 * padding, so the last items stay visible above it.
 */
@Composable
fun renderCampaignScreen(
    viewModel: PaywallViewModel,
    isLoading: Boolean,
    onContinue: () -> Unit,
    onPurchase: (UserPlan) -> Unit,
    onClose: () -> Unit,
    showCloseButton: Boolean,
    campaignInfo: CampaignInfo?
) {
    // The scrolling content is padded by the measured height of the footer
    val footerHeight = remember { mutableIntStateOf(100) }
    // The starting 100 is in pixels until onSizeChanged reports the real footer height. At density
    // 2.0 that is 50 dp, and a measured 240 px footer turns it into 120 dp on the next
    // composition.
    val footerHeightDp = with(LocalDensity.current) { footerHeight.intValue.toDp() }
    // derivedStateOf recomposes readers only when the boolean itself changes. A missing
    // subscription counts as not a free trial.
    val isFreeTrial by remember { derivedStateOf { viewModel.userSubscription.value?.isFreeTrial ?: false } }
    val scrollState = rememberScrollState()
    // Keyed on isLoading, so the scroll resets to the top on the first composition and again each
    // time the flag flips, because the body shows different content in the two states.
    LaunchedEffect(isLoading) {
        PaywallLandscapeEffect(scrollState)()
    }
    val viewType = viewModel.viewType
    // A constant key runs this once per entry into composition. Writing the view model's shared
    // view type here also changes what every other reader of it renders.
    LaunchedEffect(true) {
        if (campaignInfo != null) {
            viewType.value = UserPlan.DISPLAY_COVER
        }
    }
    LaunchedEffect(true, PaywallLandscapeSubscribe(campaignInfo, viewType, null) as suspend CoroutineScope.() -> Unit)

    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(2131100527))
    ) {
        if (showCloseButton) {
            CloseButton(onClick = { onClose() })
        }
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            Box {
                // The card slots are composable lambdas, so the painter, title and banner image
                // are resolved inside the card from the current view type.
                ImageTextCard(
                    PaywallLandscapeImage(viewModel, viewType),
                    PaywallLandscapeText(viewModel, viewType),
                    { rememberImageLoader(viewModel.bannerText.value) }
                )
            }
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = footerHeightDp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The false third argument is showBadge, so the body leaves out its own cover
                    // card because the left column already shows one. isFreeOnly keeps its default
                    // of false.
                    renderByViewType(
                        viewModel,
                        viewType.value,
                        false,
                        isTrial = viewModel.isTrial.value,
                        isLoading = isLoading
                    )
                }
                PurchaseFooter(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onSizeChanged { footerHeight.intValue = it.height },
                    text = resolveDescription(viewType.value, isLoading, viewModel.isTrial.value, isFreeTrial),
                    onClick = { PaywallLandscapeClickHandler(isLoading, onContinue, { onPurchase(viewType.value) }, viewType)() },
                    onClose = onClose
                )
            }
        }
    }
}

/**
 * Two equal-weight columns: the scrolling body on the left, and the footer with
 * SubscriptionContent on the right. The footer does not overlay the body, so a fixed 16 dp bottom
 * padding replaces the measured one.
 */
@Composable
fun renderSplitContent(
    viewModel: PaywallViewModel,
    isLoading: Boolean,
    onContinue: () -> Unit,
    onPurchase: (UserPlan) -> Unit,
    onClose: () -> Unit,
    showCloseButton: Boolean,
    campaignInfo: CampaignInfo?
) {
    val isFreeTrial by remember { derivedStateOf { viewModel.userSubscription.value?.isFreeTrial ?: false } }
    val scrollState = rememberScrollState()
    LaunchedEffect(isLoading) {
        PaywallLandscapePhoneEffect(scrollState)()
    }
    val viewType = viewModel.viewType
    LaunchedEffect(true) {
        if (campaignInfo != null) {
            viewType.value = UserPlan.DISPLAY_COVER
        }
    }
    LaunchedEffect(true, PaywallLandscapePhoneSubscribe(campaignInfo, viewType, null) as suspend CoroutineScope.() -> Unit)

    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(2131100527))
    ) {
        if (showCloseButton) {
            CloseButton(onClick = { onClose() })
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Passes showBadge false and isFreeOnly true. renderHomeScreen picks this layout
                // only when loading is false, so FAMOUS_SONGS_BUNDLE reaches renderStateContent.
                // Every builder reached that way skips its own SubscriptionContent under these two
                // flags.
                renderByViewType(
                    viewModel,
                    viewType.value,
                    false,
                    true,
                    isTrial = viewModel.isTrial.value,
                    isLoading = isLoading
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PurchaseFooter(
                    modifier = Modifier,
                    text = resolveDescription(viewType.value, isLoading, viewModel.isTrial.value, isFreeTrial),
                    onClick = { PaywallLandscapePhoneClickHandler(isLoading, onContinue, { onPurchase(viewType.value) }, viewType)() },
                    onClose = onClose
                )
                // Because the builders skip it under these flags, SubscriptionContent appears
                // exactly once, beneath the footer.
                SubscriptionContent()
            }
        }
    }
}

/**
 * Single-column layout used for portrait. The scrolling body fills the screen, and the footer
 * overlays its bottom edge with the same measured-padding loop as the campaign screen.
 */
@Composable
fun renderTabletLayout(
    viewModel: PaywallViewModel,
    isLoading: Boolean,
    onContinue: () -> Unit,
    onPurchase: (UserPlan) -> Unit,
    onClose: () -> Unit,
    showCloseButton: Boolean,
    campaignInfo: CampaignInfo?
) {
    // The scrolling content is padded by the measured height of the footer
    val footerHeight = remember { mutableIntStateOf(100) }
    val footerHeightDp = with(LocalDensity.current) { footerHeight.intValue.toDp() }
    val isFreeTrial by remember { derivedStateOf { viewModel.userSubscription.value?.isFreeTrial ?: false } }
    val scrollState = rememberScrollState()
    LaunchedEffect(isLoading) {
        PaywallPortraitEffect(scrollState)()
    }
    val viewType = viewModel.viewType
    LaunchedEffect(true) {
        if (campaignInfo != null) {
            viewType.value = UserPlan.DISPLAY_COVER
        }
    }
    LaunchedEffect(true, PaywallPortraitSubscribe(campaignInfo, viewType, null) as suspend CoroutineScope.() -> Unit)

    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(2131100527))
    ) {
        if (showCloseButton) {
            CloseButton(onClick = { onClose() })
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = footerHeightDp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // showBadge true makes each builder draw its own cover card at the top, since this
            // layout has no side image. With isFreeOnly left false, the builders also draw
            // SubscriptionContent.
            renderByViewType(
                viewModel,
                viewType.value,
                true,
                isTrial = viewModel.isTrial.value,
                isLoading = isLoading
            )
        }
        PurchaseFooter(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { footerHeight.intValue = it.height },
            text = resolveDescription(viewType.value, isLoading, viewModel.isTrial.value, isFreeTrial),
            onClick = { PaywallPortraitClickHandler(isLoading, onContinue, { onPurchase(viewType.value) }, viewType)() },
            onClose = onClose
        )
    }
}

/**
 * A non-null title from the view model always wins. Otherwise the text is chosen by view type, and
 * any view type other than the three listed gets an empty string.
 */
@Composable
fun resolveTitle(viewModel: PaywallViewModel, viewType: UserPlan): String {
    val titleState = viewModel.title
    // remember has no key, so the derived state keeps reading the state object obtained on the
    // first composition.
    val title by remember { derivedStateOf { titleState.value } }
    return title ?: when (viewType) {
        UserPlan.FAMOUS_SONGS_BUNDLE
        -> stringResource(R.string.free_version_get_access_to_all_lessons_and_more)
        UserPlan.ONLY_TITLE
        -> stringResource(R.string.asset_subscribedPlanTitle, viewModel.selectedPlan.value?.planName ?: "xxx")
        UserPlan.DISPLAY_COVER
        -> stringResource(R.string.asset_subscriptionManyLessonsDescription)
        else -> ""
    }
}

/**
 * With an image URL, the remote painter is returned. Without one, FAMOUS_SONGS_BUNDLE gets the
 * note_banner drawable and every other view type gets permuworld.
 */
@Composable
fun resolveCoverPainter(viewModel: PaywallViewModel, viewType: UserPlan): Painter {
    val url = viewModel.imageUrlFlow.value
    return if (url != null) {
        rememberImageLoader(url)
            ?: if (viewType == UserPlan.FAMOUS_SONGS_BUNDLE) painterResource(R.drawable.note_banner)
            else painterResource(R.drawable.permuworld)
    } else {
        if (viewType == UserPlan.FAMOUS_SONGS_BUNDLE) painterResource(R.drawable.note_banner)
        else painterResource(R.drawable.permuworld)
    }
}

@Composable
fun rememberImageLoader(url: String?): AsyncImagePainter? {
    if (url == null) return null
    val imageRequest = ImageRequest.Builder(LocalContext.current).data(url).build()
    return rememberAsyncImagePainter(imageRequest)
}

/**
 * Only FAMOUS_SONGS_BUNDLE looks at the flags. For example, showBadge false, isTrial false and
 * isFreeOnly true gives app_plain_name, while showBadge true with isTrial true gives
 * lesson_selected_note_subscribe. ONLY_TITLE and DISPLAY_COVER share one string, and every other
 * view type gets an empty string.
 */
@Composable
fun resolveDescription(viewType: UserPlan, showBadge: Boolean, isTrial: Boolean, isFreeOnly: Boolean): String {
    return when (viewType) {
        UserPlan.FAMOUS_SONGS_BUNDLE ->
            if (showBadge) {
                if (isTrial) {
                    stringResource(R.string.lesson_selected_note_subscribe)
                } else {
                    stringResource(R.string.learn_playing_popular_songs_and_exercises)
                }
            } else {
                if (isFreeOnly) {
                    stringResource(R.string.app_plain_name)
                } else {
                    stringResource(R.string.get_access_lessons)
                }
            }
        UserPlan.ONLY_TITLE,
        UserPlan.DISPLAY_COVER ->
            stringResource(R.string.asset_shortSubscriptionManyLessonsDescription)
        else -> ""
    }
}

/**
 * Fixed vertical gaps shared by the content builders so their spacing stays consistent.
 */
@Composable
private fun Spacer16() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun Spacer24() {
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Chooses the content builder for the view type, and any other view type renders nothing.
 * FAMOUS_SONGS_BUNDLE has two builders selected by isLoading: while loading it uses
 * renderFamousSongsContent with the trial flag, and otherwise renderStateContent with isFreeOnly.
 */
@Composable
fun renderByViewType(
    viewModel: PaywallViewModel,
    viewType: UserPlan,
    showBadge: Boolean,
    isFreeOnly: Boolean = false,
    isTrial: Boolean,
    isLoading: Boolean,
) {
    when (viewType) {
        UserPlan.FAMOUS_SONGS_BUNDLE ->
            if (isLoading) {
                renderFamousSongsContent(viewModel, viewType, showBadge, isTrial)
            } else {
                renderStateContent(viewModel, viewType, showBadge, isFreeOnly)
            }
        // The isFreeOnly argument lands in the builder parameter named isTrial, so that builder's
        // PageIndicator and SubscriptionContent choices follow isFreeOnly.
        UserPlan.ONLY_TITLE -> renderTitleContent(viewModel, viewType, showBadge, isFreeOnly)
        UserPlan.DISPLAY_COVER -> renderCoverContent(viewModel, viewType, showBadge, isFreeOnly)
        else -> {}
    }
}

/**
 * The cover card and PageIndicator appear only with showBadge, and the song-bundle notice and info
 * dialog only with isTrial. SubscriptionContent is always drawn, whichever layout hosts this.
 */
@Composable
fun renderFamousSongsContent(
    viewModel: PaywallViewModel,
    viewType: UserPlan,
    showBadge: Boolean,
    isTrial: Boolean
) {
    if (showBadge) {
        ImageTextCardWithSlots(
            painter = { resolveCoverPainter(viewModel, viewType) },
            title = { resolveTitle(viewModel, viewType) },
            image = { rememberImageLoader(viewModel.bannerText.value) }
        )
        PageIndicator()
    }
    Spacer24()
    RatingContent(viewModel.showFamousSongs)
    if (isTrial) {
        showSubscriptionNotice(data = PlanFeature.SongBundleVerticalBoxFeature.INSTANCE)
        InfoDialogContent()
    }
    SubscriptionContent()
}

@Composable
fun renderTitleContent(
    viewModel: PaywallViewModel,
    viewType: UserPlan,
    showBadge: Boolean,
    isTrial: Boolean
) {
    // Falls back to an empty string when there is no subscription or reference price, so
    // showCyclePrice always receives non-null text.
    val pricingText by remember {
        derivedStateOf { viewModel.userSubscription.value?.referenceLabel ?: "" }
    }
    if (showBadge) {
        ImageTextCardWithSlots(
            painter = { resolveCoverPainter(viewModel, viewType) },
            title = { resolveTitle(viewModel, viewType) },
            image = { rememberImageLoader(viewModel.bannerText.value) }
        )
    }
    renderPlanDetails(viewModel)
    Spacer16()
    showCyclePrice(viewModel.cyclePrice.value, pricingText)
    Spacer16()
    RatingContent(viewModel.showFamousSongs)
    // With showBadge, both are drawn. Without it, a true flag shows only PageIndicator and a false
    // one only SubscriptionContent, so at least one always appears.
    if (showBadge || isTrial) { PageIndicator() }
    if (showBadge || !isTrial) { SubscriptionContent() }
}

/**
 * Draws the cover card only with showBadge, then the plan overview, the switch row and the cover
 * notice. It ends with the same PageIndicator and SubscriptionContent rule as renderTitleContent.
 */
@Composable
fun renderCoverContent(
    viewModel: PaywallViewModel,
    viewType: UserPlan,
    showBadge: Boolean,
    isTrial: Boolean
) {
    if (showBadge) {
        ImageTextCardWithSlots(
            painter = { resolveCoverPainter(viewModel, viewType) },
            title = { resolveTitle(viewModel, viewType) },
            image = { rememberImageLoader(viewModel.bannerText.value) }
        )
    }
    Spacer24()
    showPlanOverview(viewModel)
    renderSwitchRow(viewModel)
    showSubscriptionNotice(data = PlanFeature.CoverFeature.INSTANCE)
    if (showBadge || isTrial) { PageIndicator() }
    if (showBadge || !isTrial) { SubscriptionContent() }
}

/**
 * Like renderTitleContent, except that the block after the plan details depends on the
 * subscription's free-trial status. A free trial adds the song-bundle notice before the rating and
 * an info dialog after it.
 */
@Composable
fun renderStateContent(
    viewModel: PaywallViewModel,
    viewType: UserPlan,
    showBadge: Boolean,
    isFreeOnly: Boolean
) {
    val freeTrialState by remember {
        derivedStateOf { viewModel.userSubscription.value?.isFreeTrial ?: false }
    }
    if (showBadge) {
        ImageTextCardWithSlots(
            painter = { resolveCoverPainter(viewModel, viewType) },
            title = { resolveTitle(viewModel, viewType) },
            image = { rememberImageLoader(viewModel.bannerText.value) }
        )
    }
    renderPlanDetails(viewModel)
    Spacer24()
    if (freeTrialState) {
        showSubscriptionNotice(data = PlanFeature.SongBundleVerticalBoxFeature.INSTANCE)
        RatingContent(viewModel.showFamousSongs)
        if (showBadge || isFreeOnly) {
            PageIndicator()
        }
        Spacer24()
        InfoDialogContent()
    } else {
        RatingContent(viewModel.showFamousSongs)
        // PageIndicator uses the same condition in both branches; only its place relative to the
        // notice and dialog differs.
        if (showBadge || isFreeOnly) { PageIndicator() }
    }
    // For example, showBadge false with isFreeOnly true, as the split layout passes, skips this
    // because that layout draws SubscriptionContent itself.
    if (showBadge || !isFreeOnly) { SubscriptionContent() }
}
