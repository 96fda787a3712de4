/*
 * This composable returns resolveCoverPainter's result for config and the UserPlan that
 * stateHolder holds at the moment of each call.
 */
package app.paywall

import E0.z0_2
import androidx.compose.runtime.Composable
import app.billing.UserPlan
import d1.b_2
import paywall.PaywallViewModel

internal class PaywallLandscapeImage(
    private val config: PaywallViewModel,
    private val stateHolder: z0_2<UserPlan>,
) {
    @Composable
    operator fun invoke(): b_2 =
        resolveCoverPainter(config, stateHolder.value)
}
