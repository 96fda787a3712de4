/*
 * This composable returns resolveTitle's string for config and the UserPlan that stateHolder holds
 * at the moment of each call.
 */
package app.paywall

import E0.z0_2
import androidx.compose.runtime.Composable
import app.billing.UserPlan
import paywall.PaywallViewModel

internal class PaywallLandscapeText(
    private val config: PaywallViewModel,
    private val stateHolder: z0_2<UserPlan>,
) {
    @Composable
    operator fun invoke(): String =
        resolveTitle(config, stateHolder.value)
}
