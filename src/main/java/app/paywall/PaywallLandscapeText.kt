/*
 * This composable returns resolveTitle's string for config and the UserPlan that stateHolder holds
 * at the moment of each call.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import app.billing.UserPlan
import paywall.PaywallViewModel

internal class PaywallLandscapeText(
    private val config: PaywallViewModel,
    private val stateHolder: MutableState<UserPlan>,
) {
    @Composable
    operator fun invoke(): String =
        resolveTitle(config, stateHolder.value)
}
