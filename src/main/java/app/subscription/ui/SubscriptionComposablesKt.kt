/*
 * Renders the paywall's subscription text blocks as Compose UI: a feature notice with an icon,
 * title and description, a headline with a price line chosen by plan type, and an upgrade panel.
 * The upgrade panel reads the view model's current plan type and its monthly or yearly UI models.
 * It works out the extra price of the plus tier and places it in a bolded span of a formatted
 * string. Strings, fonts, colours and icons all come from resources, so each function must run
 * inside a composition.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.lorsaria.amped.R
import app.imageloading.UiUtils
import app.billing.PlanFeature
import app.billing.PlanType
import paywall.PaywallViewModel

/**
 * Shows one plan feature; the PlanFeature supplies the icon, title and description resource ids,
 * so any feature can reuse this layout.
 */
@Composable
fun showSubscriptionNotice(data: PlanFeature) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(data.iconRes),
            contentDescription = "cancel any time"
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(data.titleRes),
            fontSize = 14.sp,
            fontFamily = FontFamily(
                Font(R.font.gilroy_bold)
            )
        )
        Text(
            modifier = Modifier.padding(top = 12.dp, start = 36.dp, end = 36.dp),
            text = stringResource(data.descriptionRes),
            fontSize = 12.sp,
            color = colorResource(R.color.notice_description),
            fontFamily = FontFamily(
                Font(R.font.gilroy_regular)
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun showCyclePrice(planType: Int?, selectedSubscriptionCyclePrice: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 10.dp),
            text = stringResource(R.string.enjoy_benefits_subscribe_now),
            color = Color.Black,
            fontFamily = FontFamily(
                Font(R.font.gilroy_bold)
            ),
            style = TextStyle(fontSize = 18.sp)
        )
        // Picks the price sentence by numeric plan type: 2 gives the monthly string, 5 the yearly
        // string, and any other value, null included, the generic cycle string. All three take the
        // price text as their only argument.
        val textRes = when(planType) {
            2 -> stringResource(R.string.monthly_price_n1, selectedSubscriptionCyclePrice)
            5 -> stringResource(R.string.yearly_price_n1, selectedSubscriptionCyclePrice)
            else -> stringResource(R.string.cycle_price_n1, selectedSubscriptionCyclePrice)
        }
        Text(
            modifier = Modifier.padding(horizontal = 10.dp),
            text = textRes,
            fontFamily = FontFamily(
                Font(R.font.gilroy_medium)
            ),
            textAlign = TextAlign.Center,
            color = Color.Black,
            style = TextStyle(fontSize = 14.sp)
        )
    }
}

@Composable
fun showTimeRemaining(viewModel: PaywallViewModel) {
    // Wrapping the plan type read in a remembered derivedStateOf makes this composable recompose
    // when the subscription's plan type changes, not on every other change to the subscription
    // value.
    val planTypeAlias = remember {
        derivedStateOf { viewModel.userSubscription.value?.planType }
    }
    // Stays "N/A" when the plan is neither plus tier or when either UI model needed for the
    // difference is null, because the elvis operator falls back to the previous value.
    var extraPriceStr = "N/A"
    when (planTypeAlias.value) {
        PlanType.PREMIUM_PLUS_MONTHLY -> {
            // The monthly upgrade cost is the plus monthly price minus the premium monthly price.
            // For example, 15 and 10 give 5, which UiUtils.formatGrouped formats and which is
            // followed by a space and the plus model's currency.
            extraPriceStr = viewModel.premiumPlusMonthlyUiModel.value?.let { extraModel ->
                viewModel.premiumMonthlyUiModel.value?.let { model ->
                    val extraPrice =
                        UiUtils.formatGrouped((extraModel.monthlyPrice - model.monthlyPrice)) + " " + extraModel.currency
                    extraPrice
                }
            } ?: extraPriceStr
        }

        PlanType.PREMIUM_PLUS_YEARLY -> {
            // The yearly branch uses cyclePrice rather than monthlyPrice, so the difference is per
            // billing cycle.
            extraPriceStr = viewModel.premiumPlusYearlyUiModel.value?.let { extraModel ->
                viewModel.premiumYearlyUiModel.value?.let { model ->
                    val extraPrice =
                        UiUtils.formatGrouped(extraModel.cyclePrice - model.cyclePrice) + " " + extraModel.currency
                    extraPrice
                }
            } ?: extraPriceStr
        }

        else -> {}
    }
    val line1 = stringResource(R.string.only_extra_spend, extraPriceStr)
    // The plan type fills the second argument of the upgrade string, with an empty string when no
    // subscription is loaded.
    val fullString = stringResource(R.string.upgrade_plan_content, line1, planTypeAlias.value ?: "")

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.benefits_of_upgrade, planTypeAlias.value ?: ""),
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 16.dp),
            color = Color.Black,
            fontFamily = FontFamily(Font(R.font.gilroy_bold)),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.sp)
        )
        // Bold the extra-spend sentence inside the full upgrade text
        val startIndex = fullString.indexOf(line1)
        // The whole text is appended before addStyle so the bold span's indices, found by indexOf
        // on the same string, point into it.
        val annotatedString = buildAnnotatedString {
            append(fullString)
            addStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                ),
                start = startIndex,
                end = startIndex + line1.length
            )
        }

        Text(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
            text = annotatedString,
            color = Color.Black,
            fontFamily = FontFamily(
                Font(R.font.gilroy_medium)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 14.sp)
        )
    }
}
