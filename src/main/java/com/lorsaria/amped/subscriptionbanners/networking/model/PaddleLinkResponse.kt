/*
 * A response pairing a success flag with a manageUrl string.
 */
package com.lorsaria.amped.subscriptionbanners.networking.model

import androidx.annotation.Keep

@Keep
data class PaddleLinkResponse(
    val success: Boolean,
    val manageUrl: String
)
