/*
 * Applies one campaign response to a CampaignRepository. It stores the list, notifies the caller,
 * and then rebuilds the list of valid in-app messages.
 */
package app.campaign

import logging.Logger
import com.lorsaria.amped.networking.networking.user.model.CampaignResponse
import kotlinx.coroutines.flow.FlowCollector

class CampaignResponseCollector(
    private val repository: CampaignRepository,
    private val onCampaignsUpdated: () -> Unit
) : FlowCollector<CampaignResponse> {
    override suspend fun emit(value: CampaignResponse) {
        repository.campaigns = value.campaigns
        // The callback runs before validInAppMessages is rebuilt, so at that moment the list still
        // holds the previous response's messages.
        onCampaignsUpdated()
        repository.validInAppMessages.clear()
        val list = repository.campaigns?.filter { it.isActive() && it.type == "inAppMessage" && it.isValidLink() }
        // A null campaign list leaves validInAppMessages empty after the clear above.
        if (list != null) {
            repository.validInAppMessages.addAll(list)
        }
        Logger.debug("updateValidInappMessages: valid inapp messages = ${list?.map { it.id }}")
        if (repository.campaigns != null) {
            Logger.debug("campaign fetched $value")
        }
    }
}
