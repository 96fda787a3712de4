/*
 * This composable passes its stored config, callbacks, flags and nullable campaign unchanged to
 * renderSplitContent each time it is invoked.
 */
package app.paywall

import E0.S0_2
import H2.c_2
import androidx.compose.runtime.Composable
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import paywall.PaywallViewModel

internal class PaywallLandscapePhoneContent(
    private val config: PaywallViewModel,
    private val showBadge: Boolean,
    private val onFreeClick: c_2,
    private val onClick: S0_2,
    private val onClose: () -> Unit,
    private val isTrial: Boolean,
    private val campaign: CampaignInfo?,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match renderSplitContent's parameters,
        // and a null campaign is passed through without a check.
        renderSplitContent(
            config, showBadge, onFreeClick, onClick, onClose, isTrial, campaign,
        )
    }
}
