/*
 * Holds the display and trial details of one subscription campaign offer as immutable values, with
 * optional images and offer id; @Keep stops shrinking tools from removing or renaming it.
 */
package com.lorsaria.amped.networking.networking.user.model

import androidx.annotation.Keep

@Keep
data class CampaignSubscription(val name: String,
                                val bannerText: String,
                                val bannerTopText: String,
                                val bannerBgColor: String,
                                val freeTrialPeriodDays: Int,
                                val fgImageUrl: String?,
                                val pillImageUrl: String?,
                                val offerId: String?
)
