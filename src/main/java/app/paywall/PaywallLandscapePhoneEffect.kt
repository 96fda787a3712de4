/*
 * Invoking this suspends until scope.f() returns and does nothing else.
 */
package app.paywall

import f0.s0_2

internal class PaywallLandscapePhoneEffect(
    private val scope: s0_2,
) {
    suspend operator fun invoke() {
        scope.f()
    }
}
