/*
 * Holds the in-app campaign list fetched from the user API and answers lookups on it.
 * fetchCampaign hands each response to CampaignResponseCollector, which replaces campaigns and
 * refills validInAppMessages. Until a fetch succeeds, campaigns is null and every lookup returns
 * null.
 */
package app.campaign

import app.flow.asFlowResult
import app.flow.HttpErrorFlows.httpFlow
import app.network.RetrofitProvider
import com.lorsaria.amped.core.MyApp
import com.lorsaria.amped.networking.networking.user.model.Campaign
import kotlinx.coroutines.flow.catch

class CampaignRepository {
    var campaigns: List<Campaign>? = null

    private val database by lazy { MyApp.getDatabase() }
    val validInAppMessages = ArrayList<Campaign>()

    private val userApi by lazy {
        RetrofitProvider(MyApp.getInstance().applicationContext).getApiRetrofit().create(UserApi::class.java)
    }

    suspend fun fetchCampaign(onCampaignsUpdated: () -> Unit) {
        httpFlow {
             userApi.getInAppCampaigns()
        }.asFlowResult()
            .catch(campaignErrorHandler(this))
            .collect(CampaignResponseCollector(this, onCampaignsUpdated))
    }

    /**
     * Returns null both when the id is unknown and when the matching campaign is inactive. If ids
     * repeat, the first active match wins.
     */
    fun getCampaignById(campaignId: String): Campaign? {
        return campaigns?.find { it.id == campaignId && it.isActive() }
    }

    fun getSubscriptionCampaign(): Campaign? {
        // A subscription campaign counts only if it has at least one subscription entry in its
        // data.
        return campaigns?.find { campaign ->
            campaign.isActive() && campaign.type == "subscription" && campaign.data?.subscriptions?.firstOrNull() != null
        }
    }

    fun getVideoRecordingCampaign(): Campaign? {
        // With this feature flag off, the method returns null even when a matching campaign
        // exists.
        if(!MyApp.Feature_SubmitVideo) {
            return null
        }

        return campaigns?.find { campaign ->
            campaign.isActive() && campaign.type == "videoRecordingCompetition"
        }
    }
}
