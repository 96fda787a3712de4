/*
 * Price label text for subscription plans (moved here from the R8-merged MiscUtils, whose other
 * members are library internals): the grouped price, the currency and the billing unit.
 */
package app.imageloading

import app.billing.PriceLabelType
import app.billing.SubscriptionDataModel

fun formatLabel(data: SubscriptionDataModel, type: PriceLabelType): String {
    val price: Double
    val unit: String

    // Worked example: PER_CYCLE with cyclePrice 1234.5, isYearly true and currency EUR gives
    // "1 234.50 EUR/year". The two PER_MONTH variants always use "month".
    when (type) {
        PriceLabelType.PER_CYCLE -> {
            price = data.cyclePrice
            unit = if (data.isYearly) "year" else "month"
        }
        PriceLabelType.PER_MONTH -> {
            price = data.monthlyPrice
            unit = "month"
        }
        PriceLabelType.REFERENCE_PER_MONTH -> {
            price = data.referenceMonthlyPrice
            unit = "month"
        }
    }

    // formatGrouped groups thousands with a space; the decimal mark follows the default
    // locale.
    val priceStr = "${UiUtils.formatGrouped(price)} ${data.currency}"
    return "$priceStr/$unit"
}
