/*
 * Marks the current in-app campaign as seen in the home view model, then refreshes
 * inAppMessageCampaign with whatever findInAppMessageCampaign now returns.
 */
package com.lorsaria.amped.home

import androidx.compose.runtime.MutableState
import com.lorsaria.amped.networking.networking.user.model.Campaign

class UpdateCampaignAction(private val campaign: MutableState<Campaign?>, private val activity: HomeActivity) : Function0<Unit> {
    override fun invoke() {
        val homeViewModel = activity.homeViewModel
        // campaign.value must be non-null here, because the !! throws otherwise.
        homeViewModel.markInAppMessageSeen(campaign.value!!.id)
        val homeViewModel2 = activity.homeViewModel
        homeViewModel2.inAppMessageCampaign.value = homeViewModel2.getInappMessageCampaign()
    }
}
