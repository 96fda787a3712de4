/*
 * This composable returns resolveCoverPainter's result for config and the UserPlan that
 * stateHolder holds at the moment of each call.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import app.billing.UserPlan
import androidx.compose.ui.graphics.painter.Painter
import paywall.PaywallViewModel

internal class PaywallLandscapeImage(
    private val config: PaywallViewModel,
    private val stateHolder: MutableState<UserPlan>,
) {
    @Composable
    operator fun invoke(): Painter =
        resolveCoverPainter(config, stateHolder.value)
}
