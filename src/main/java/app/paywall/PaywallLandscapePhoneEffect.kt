/*
 * Invoking this scrolls the layout's body back to the top and suspends until it is there.
 */
package app.paywall

import androidx.compose.foundation.ScrollState

internal class PaywallLandscapePhoneEffect(
    private val scope: ScrollState,
) {
    suspend operator fun invoke() {
        scope.animateScrollTo(0)
    }
}
