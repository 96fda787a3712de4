/*
 * Supplies a fixed count: every invocation returns three.
 */
package app.subscription.ui

internal object DefaultCountSupplier : () -> Int {
    override fun invoke(): Int = 3
}
