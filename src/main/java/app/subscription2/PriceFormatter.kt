/*
 * Turns a micros price into a two-decimal currency string for the default locale, converting
 * between monthly and yearly amounts.
 */
package app.subscription2

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

object PriceFormatter {

    // Formats a price given in micros as currency, multiplied by 12 for a yearly price or divided by 12 otherwise.
    fun formatPrice(currencyCode: String, exactPrice: Long, yearlyPrice: Boolean = false): String {
        // Double division keeps fractions: 1_990_000 micros gives 1.99, while Long division would
        // give 1. For 12_000_000 the output is 1.00 monthly or 144.00 yearly.
        val exactPriceValue = exactPrice / 1_000_000.toDouble()

        val priceValue = if (yearlyPrice) {
            exactPriceValue * 12
        } else exactPriceValue / 12

        val nf: NumberFormat = NumberFormat.getCurrencyInstance()
        nf.minimumFractionDigits = 2
        nf.maximumFractionDigits = 2
        nf.roundingMode = RoundingMode.HALF_UP
        // Currency.getInstance throws IllegalArgumentException for an unknown ISO code.
        nf.currency = Currency.getInstance(currencyCode)
        return nf.format(priceValue)
    }
}
