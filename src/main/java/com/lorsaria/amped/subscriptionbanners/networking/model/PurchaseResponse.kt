/*
 * Gson reads the success flag and the nested data object into a SubscriptionData.
 */
package com.lorsaria.amped.subscriptionbanners.networking.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseResponse(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("data")
        val data: SubscriptionData,
)
