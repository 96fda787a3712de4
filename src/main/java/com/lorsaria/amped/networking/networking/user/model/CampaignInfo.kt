/*
 * Display content for one campaign: texts, image, button labels and colors as strings, a link,
 * subscriptions and flags, all nullable; @Keep keeps the class and its names under code shrinking.
 */
package com.lorsaria.amped.networking.networking.user.model

import androidx.annotation.Keep

@Keep
data class CampaignInfo(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val description: String?,
    val actionButtonText: String?,
    val actionButtonColor: String?,
    val actionButtonTextColor: String?,
    val cancelButtonText: String?,
    val cancelButtonColor: String?,
    val cancelButtonTextColor: String?,
    val backgroundImageColor: String?,
    val link: String?,
    val subscriptions: List<CampaignSubscription>?,
    val termsUrl: String?,
    val hashtag: String?,
    val endDateString: String?,
    val showDaily: Boolean?,
    val openOnLinkClickOnly: Boolean?
)
