/*
 * Catch handler for the campaign fetch: a failed fetch is logged and leaves the repository's
 * campaigns as they were.
 */
package app.campaign

import com.lorsaria.amped.networking.networking.user.model.CampaignResponse
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

fun campaignErrorHandler(repository: CampaignRepository): suspend FlowCollector<CampaignResponse>.(Throwable) -> Unit = { e ->
    Logger.error("fetchCampaign failed: $e")
}
