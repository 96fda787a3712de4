/*
 * This composable passes its seven constructor values unchanged to renderTabletLayout, so the
 * config, callbacks, flags and nullable campaign are fixed when the object is built and reused on
 * every invocation.
 */
package app.paywall

import androidx.compose.runtime.Composable
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import app.billing.UserPlan
import paywall.PaywallViewModel

internal class PaywallPortraitContent(
    private val viewModel: PaywallViewModel,
    private val isLoading: Boolean,
    private val onContinue: () -> Unit,
    private val onPurchase: (UserPlan) -> Unit,
    private val onClose: () -> Unit,
    private val showCloseButton: Boolean,
    private val campaignInfo: CampaignInfo?,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match renderTabletLayout's parameters,
        // and a null campaign is passed through as is.
        renderTabletLayout(
            viewModel, isLoading, onContinue, onPurchase, onClose, showCloseButton, campaignInfo,
        )
    }
}
