/*
 * Response wrapper holding the campaign list, which may be null.
 */
package com.lorsaria.amped.networking.networking.user.model

import androidx.annotation.Keep

@Keep
data class CampaignResponse(
    val campaigns: List<Campaign>?
)
