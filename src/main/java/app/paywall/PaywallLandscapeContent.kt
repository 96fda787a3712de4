/*
 * This composable passes its seven constructor values unchanged to renderCampaignScreen, so the
 * config, callbacks, flags and nullable campaign are fixed when the object is built and reused on
 * every invocation.
 */
package app.paywall

import androidx.compose.runtime.Composable
import app.home.compose.LessonAction
import app.home.ui.SwitchableAction
import com.lorsaria.amped.networking.networking.user.model.CampaignInfo
import paywall.PaywallViewModel

internal class PaywallLandscapeContent(
    private val config: PaywallViewModel,
    private val showBadge: Boolean,
    private val onFreeClick: LessonAction,
    private val onClick: SwitchableAction,
    private val onClose: () -> Unit,
    private val isTrial: Boolean,
    private val campaign: CampaignInfo?,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match renderCampaignScreen's
        // parameters, and a null campaign is passed through as is.
        renderCampaignScreen(
            config, showBadge, onFreeClick, onClick, onClose, isTrial, campaign,
        )
    }
}
