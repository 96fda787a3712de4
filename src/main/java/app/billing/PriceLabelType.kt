/*
 * Which price a label shows: the price per billing cycle, the monthly price, or the reference
 * (undiscounted) monthly price.
 */
package app.billing

enum class PriceLabelType {
    PER_CYCLE,
    PER_MONTH,
    REFERENCE_PER_MONTH,
}
