/*
 * Renders a full-screen upgrade paywall: a background image chosen by upgrade type and
 * orientation, with a scrollable column of benefits, plan tickers, an optional offer block and a
 * "Get Started" button on top. UpgradeScreen works out whether the user is already premium and
 * passes that flag, with the upgrade type and the enabled flag, to UpgradeBenefitList.
 * UpgradeBenefitList turns them into lists of string resources. The button is the only user
 * action, and it is forwarded to the SubscriptionCheckAction.
 */
package app.paywall2

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorsaria.amped.R
import app.billing.PlanLists
import app.billing.SubscriptionType
import app.billing.SubscriptionUpgradeType
import app.compose2.AccentLine
import app.home.ui2.FeatureTextList
import app.image.rememberBackgroundPainter
import logging.Logger
import app.post.ui.RoundedButton
import app.subscription.ui.FeatureTickerList
import app.subscription.ui.PlanIllustration
import app.subscription2.SubscriptionCheckAction

/**
 * Stateless apart from the scroll state, so every input change recomposes the whole page. The
 * caller must supply the plan state and the action handler.
 */
@Composable
fun UpgradeScreen(
    subscriptionUpgradeType: SubscriptionUpgradeType,
    subscriptionType: SubscriptionType,
    enabled: Boolean,
    checkAction: SubscriptionCheckAction
) {
    val scrollState = rememberScrollState()
    val configuration = LocalConfiguration.current
    // Orientation is read from the composition local, so rotating the device recomposes the page
    // and swaps in the matching background.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val alreadyPremium = subscriptionType.isPremium
    // Premium users see the premium ticker set. Everyone else sees the subscribed set.
    val tickerList = if (alreadyPremium) PlanLists.premiumPlanTickersList else PlanLists.subscribedPlanTickersList
    // Two-by-two choice: Rate uses its own portrait or landscape artwork, and every other upgrade
    // type shares the package artwork. For example, Download in landscape gives
    // up_package_page_bg_land.
    val startImageRes = when (subscriptionUpgradeType) {
        SubscriptionUpgradeType.Rate -> {
            if(isLandscape) R.drawable.upgrade_page_background_land else R.drawable.upgrade_page_background
        }
        else -> {
            if(isLandscape) R.drawable.up_package_page_bg_land else R.drawable.up_package_page_bg
        }
    }
    val startImage = rememberBackgroundPainter(startImageRes)
    // Runs on every recomposition, so the same pair can be logged several times.
    Logger.d("subscriptionType = $subscriptionType subscriptionUpgradeType = $subscriptionUpgradeType")
    // Keyed on Unit, so the page scrolls back to the top only once, when it first enters
    // composition.
    PurchaseSuccessEffect(scrollState)
    Box(modifier = Modifier.fillMaxSize()) {
        // Cropped to fill the Box and clipped so the overflow is not drawn outside it. It is the
        // first child, so it sits beneath the column.
        Image(
            painter = startImage,
            contentDescription = "background Image",
            modifier = Modifier.fillMaxSize().clipToBounds(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // UpgradeBenefitList emits its children without its own container, so they land
            // directly in this centered Column.
            UpgradeBenefitList(subscriptionUpgradeType = subscriptionUpgradeType, enabled =  enabled, alreadyPremium = alreadyPremium)
            // The fixed width comes before the padding, so the visible line is 350 - 2 × 48 =
            // 254dp wide, drawn at half opacity.
            HorizontalDivider(
                modifier = Modifier
                    .width(350.dp)
                    .padding(top = 32.dp)
                    .padding(horizontal = 48.dp)
                    .alpha(0.5f)
            )
            // Caps the ticker area at 500dp, and the inner padding leaves at most 436dp for the
            // tickers.
            Box(
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                FeatureTickerList(tickerList, Color.White)
            }
            HorizontalDivider(
                modifier = Modifier
                    .width(350.dp)
                    .padding(top = 8.dp)
                    .padding(horizontal = 48.dp)
                    .alpha(0.5f)
            )
            // Extra offer block for users who are not premium yet
            if (!alreadyPremium && enabled) {
                Spacer(modifier = Modifier.height(24.dp))
                // Box stacks both images at the center. The start and bottom padding push the
                // smaller one toward the upper right of the larger.
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = 2131232195),
                        contentDescription = "Songs icon",
                        modifier = Modifier.size(75.dp)
                    )
                    Image(
                        painter = painterResource(id = 2131232206),
                        contentDescription = "Songs icon",
                        modifier = Modifier
                            .padding(start = 50.dp, bottom = 50.dp)
                            .size(50.dp)
                    )
                }
                Text(
                    text = stringResource(id = 2131886112),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296267))
                )
                // The resolved string is appended first so the bold ranges below index into
                // exactly this text.
                val longText = stringResource(id = 2131886111)
                val boldParts = listOf("not included", "add it at any time")
                val annotatedText = buildAnnotatedString {
                    append(longText)
                    for (part in boldParts) {
                        // Each phrase is located by its first occurrence in the resolved string,
                        // so the bolding depends on the string resource containing these exact
                        // words.
                        val start = longText.indexOf(part)
                        if (start < 0) continue
                        val end = part.length + start
                        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    }
                }
                Text(
                    text = annotatedText,
                    modifier = Modifier.padding(start = 36.dp, top = 12.dp, end = 36.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296266)),
                    textAlign = TextAlign.Center
                )
                HorizontalDivider(
                    modifier = Modifier
                        .width(350.dp)
                        .padding(top = 32.dp)
                        .padding(horizontal = 48.dp)
                        .alpha(0.5f)
                )
            }
            PlanIllustration(Modifier.size(250.dp))
            Spacer(modifier = Modifier.height(22.dp))
            // Always shown, whatever the premium and enabled flags.
            RoundedButton(
                Modifier
                    .width(300.dp)
                    .height(50.dp),
                "Get Started",
                Color.Black,
                2131100574
            ) {
                // The only path out of this page; what happens next depends on the supplied
                // action.
                checkAction.onGetStarted()
            }
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Builds two lists of string resources from the upgrade type and shows them under a fixed header
 * image and accent line. The headline list depends only on the type: Download and Rate give one
 * entry, Demo gives two, VideoRec gives three and any other type gives none. The smaller
 * approximate-topic list appears only for Demo.
 */
@Composable
fun UpgradeBenefitList(subscriptionUpgradeType: SubscriptionUpgradeType, enabled: Boolean, alreadyPremium: Boolean) {
    // Rebuilt on every recomposition rather than remembered. That is cheap here because it only
    // holds resource ids.
    val featureList = mutableListOf<Int>()
    when(subscriptionUpgradeType) {
        SubscriptionUpgradeType.Download -> {
            featureList.add(R.string.upgradePageOfflineDownloadFeature)
        }
        SubscriptionUpgradeType.Demo -> {
            featureList.addAll(
                listOf(
                    R.string.premiumPlanFeaturePublishNotes,
                    R.string.upgradeFeatureAdFreeExperience
                )
            )
        }
        SubscriptionUpgradeType.Rate -> {
            featureList.add(R.string.upgradePageRatingFeature)
        }
        SubscriptionUpgradeType.VideoRec -> {
            featureList.addAll(
                listOf(
                    R.string.premiumPlanFeaturePublishNotes,
                    R.string.upgradeFeatureAdFreeExperience,
                    R.string.premiumPlanFeatureVideoRec
                )
            )
        }
        else -> {}
    }
    val featureApprox = mutableListOf<Int>()
    when (subscriptionUpgradeType) {
        SubscriptionUpgradeType.Demo -> {
            // Example: Demo with alreadyPremium false and enabled true gives the 20-topic line. A
            // premium user, or enabled false, gets the 100-topic line.
            if (alreadyPremium || !enabled) {
                featureApprox.add(R.string.premiumPlanFeatureApprox100Topic)
            } else {
                featureApprox.add(R.string.premiumPlanFeatureApprox20Topic)
            }
        }
        else -> {}
    }

    val toggleImage = painterResource(id = R.drawable.premium_toggle_bg)

    // Header image and accent line are shown for every upgrade type, even when both lists are
    // empty.
    Image(toggleImage, contentDescription = null, modifier = Modifier.size(100.dp))
    AccentLine(50, 6, colorResource(id = 2131099697))
    Spacer(modifier = Modifier.height(24.dp))
    // Headline list in large 32sp text.
    FeatureTextList(featureList, true, true, 2131296268, 32.sp)
    Spacer(modifier = Modifier.height(12.dp))
    // Secondary approximate-topic text at 16sp with 32dp side padding. It is empty for every type
    // except Demo.
    FeatureTextList(featureApprox, fontResId = 2131296266, fontSize = 16.sp, horizontalPadding = 32.dp)
}
