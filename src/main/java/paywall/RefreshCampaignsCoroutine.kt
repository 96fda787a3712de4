/*
 * Refreshes campaigns with a callback that republishes the provider's current campaigns.
 */
package paywall

public suspend fun RefreshCampaignsCoroutine(viewModel: PaywallViewModel) {
    viewModel.campaignProvider.fetchCampaign(RefreshCampaignsAction(viewModel))
}
