/*
 * Callback that copies the provider's current campaigns into the view model's campaigns value.
 */
package paywall

public class RefreshCampaignsAction(private val viewModel: PaywallViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.campaigns.value = viewModel.campaignProvider.campaigns
    }
}
