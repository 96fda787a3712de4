/*
 * This composable hands the stored activity, config and onClose callback to renderHomeScreen each
 * time it is invoked.
 */
package app.paywall

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import paywall.PaywallViewModel

class PaywallFragmentContent(
    private val activity: FragmentActivity,
    private val config: PaywallViewModel,
    private val onClose: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        renderHomeScreen(activity, config, onClose)
    }
}
