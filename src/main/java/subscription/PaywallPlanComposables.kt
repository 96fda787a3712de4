/*
 * The plan part of the paywall: the plans to choose from, an overview of the chosen plan and the
 * yearly/monthly switch. Choosing a plan makes it the one the purchase button buys.
 */
package subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.SubscriptionDataModel
import com.lorsaria.amped.R
import paywall.PaywallViewModel
import paywall.cycleCode

/**
 * Both the plan rows and the switch choose a plan through here, so the chosen plan, its trial flag
 * and its cycle price change together. Setting userSubscription alone would leave the trial flag
 * and price of the previously chosen plan.
 */
private fun selectPlan(viewModel: PaywallViewModel, plan: SubscriptionDataModel) {
    viewModel.userSubscription.value = plan
    viewModel.isTrial.value = plan.isFreeTrial
    viewModel.cyclePrice.value = cycleCode(plan)
}

/**
 * The yearly and the monthly plan the store offers, the chosen one outlined.
 */
@Composable
fun renderPlanDetails(viewModel: PaywallViewModel) {
    // Each offered plan is compared with this value using ==, so the outline follows whatever
    // userSubscription holds. A null value outlines no row.
    val selected = viewModel.userSubscription.value
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null yearly or monthly model draws no row, so the column holds zero, one or two rows.
        viewModel.premiumYearlyUiModel.value?.let { plan ->
            PlanRow(stringResource(R.string.paywall_plan_yearly), plan, plan == selected) { selectPlan(viewModel, plan) }
        }
        viewModel.premiumMonthlyUiModel.value?.let { plan ->
            PlanRow(stringResource(R.string.paywall_plan_monthly), plan, plan == selected) { selectPlan(viewModel, plan) }
        }
    }
}

@Composable
private fun PlanRow(name: String, plan: SubscriptionDataModel, selected: Boolean, onClick: () -> Unit) {
    // The border shows the selection: 2 dp black for the chosen plan, 1 dp grey otherwise.
    // clickable comes before padding, so the whole bordered area, padding included, takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(if (selected) 2.dp else 1.dp, if (selected) Color.Black else Color.Gray), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name and monthly label all the width the discount text leaves,
        // which pushes the discount to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, color = Color.Black, fontWeight = FontWeight.Bold)
            Text(text = plan.monthlyLabel, color = Color.Black, fontSize = 13.sp)
        }
        // The row uses the same discount string format as the overview below, so both show the
        // saving in the same words.
        if (plan.hasDiscount) {
            Text(text = stringResource(R.string.paywall_plan_discount, plan.discountLabel), color = Color(0xFF996600))
        }
    }
}

/**
 * The chosen plan in one line: its price per cycle and, when discounted, the saving.
 */
@Composable
fun showPlanOverview(viewModel: PaywallViewModel) {
    // With no plan chosen yet, the overview draws nothing at all, not an empty column.
    val plan = viewModel.userSubscription.value ?: return
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = plan.cycleLabel, color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        if (plan.hasDiscount) {
            Text(text = stringResource(R.string.paywall_plan_discount, plan.discountLabel), color = Color(0xFF996600))
        }
    }
}

/**
 * Switches the purchase between the yearly plan (on) and the monthly plan (off).
 */
@Composable
fun renderSwitchRow(viewModel: PaywallViewModel) {
    val yearly = viewModel.premiumYearlyUiModel.value
    val monthly = viewModel.premiumMonthlyUiModel.value
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.paywall_yearly_switch), color = Color.Black, modifier = Modifier.weight(1f))
        // checked is true only when a yearly plan exists and is the chosen one, so without a
        // yearly plan the switch shows off. Turning it on picks yearly and off picks monthly. If
        // that plan is null, the tap changes nothing, and the controlled switch keeps showing the
        // current choice.
        Switch(
            checked = yearly != null && viewModel.userSubscription.value == yearly,
            onCheckedChange = { toYearly ->
                val plan = if (toYearly) yearly else monthly
                if (plan != null) selectPlan(viewModel, plan)
            },
        )
    }
}
