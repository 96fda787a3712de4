/*
 * This composable passes its stored config, callbacks, flags and nullable campaign unchanged to
 * renderSplitContent each time it is invoked.
 */
package app.paywall

import androidx.compose.runtime.Composable
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import app.billing.UserPlan
import paywall.PaywallViewModel

internal class PaywallLandscapePhoneContent(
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
        // The arguments are positional, so their order must match renderSplitContent's parameters,
        // and a null campaign is passed through without a check.
        renderSplitContent(
            viewModel, isLoading, onContinue, onPurchase, onClose, showCloseButton, campaignInfo,
        )
    }
}
