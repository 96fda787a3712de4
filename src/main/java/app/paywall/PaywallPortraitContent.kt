/*
 * This composable passes its seven constructor values unchanged to renderTabletLayout, so the
 * config, callbacks, flags and nullable campaign are fixed when the object is built and reused on
 * every invocation.
 */
package app.paywall

import androidx.compose.runtime.Composable
import app.veldevia.SwitchAction
import app.home.compose.ProfileDialogCallbacks
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import paywall.PaywallViewModel

internal class PaywallPortraitContent(
    private val config: PaywallViewModel,
    private val showBadge: Boolean,
    private val onFreeClick: ProfileDialogCallbacks,
    private val onClick: SwitchAction,
    private val onClose: () -> Unit,
    private val isTrial: Boolean,
    private val campaign: CampaignInfo?,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match renderTabletLayout's parameters,
        // and a null campaign is passed through as is.
        renderTabletLayout(
            config, showBadge, onFreeClick, onClick, onClose, isTrial, campaign,
        )
    }
}
