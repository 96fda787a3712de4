/*
 * Holds one subscription offer's prices and flags, and works out its display values from them. The
 * plan flags, discount and labels are set once, when the object is built, so they always match the
 * constructor values.
 */
package app.billing

import androidx.compose.ui.graphics.Color
import app.imageloading.UiUtils
import app.imageloading.formatLabel

data class SubscriptionDataModel(
    val subscriptionType: SubscriptionType,
    val planType: PlanType,
    val hasAccessToFamousSongs: Boolean,
    val isFreeTrial: Boolean,
    val nbDaysFreeTrials: Int?,
    val referenceMonthlyPrice: Double,
    val monthlyPrice: Double,
    val cyclePrice: Double,
    val formattedCyclePrice: String,
    val currency: String,
    val bannerColor: Color?,
    val selectedCheckMarkColor: Color?
) {
    val isMonthly = planType == PlanType.Monthly
    val isYearly = planType == PlanType.Yearly

    val hasDiscount = monthlyPrice < referenceMonthlyPrice

    /**
     * The discount is rounded to the nearest whole percent. For example, a reference of 10.0 and a
     * monthly price of 7.5 gives 2.5 / 10 * 100 = 25, shown as "25%".
     */
    val discountLabel = if (hasDiscount) "${kotlin.math.round(((referenceMonthlyPrice - monthlyPrice) / referenceMonthlyPrice) * 100).toInt()}%" else "0%"

    val monthlyLabel = formatLabel(this, PriceLabelType.PER_MONTH)
    val referenceLabel = formatLabel(this, PriceLabelType.REFERENCE_PER_MONTH)

    /**
     * Monthly plans reuse the monthly label and yearly plans use the Cycle label. Any other plan
     * type falls back to the grouped cycle price, the currency and planType's string form.
     */
    val cycleLabel = if (isMonthly) monthlyLabel
    else if (isYearly) formatLabel(this, PriceLabelType.PER_CYCLE)
    else "${UiUtils.formatGrouped(cyclePrice)} $currency $planType"

    val isYearlyCycle = isYearly
}
