/*
 * Subscription details parsed by Gson. The is_trial_period key maps to isFreeTrial, and status has
 * no annotation, so its key is its property name.
 */
package com.lorsaria.amped.subscriptionbanners.networking.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionData(
    @SerializedName("is_trial_period")
    val isFreeTrial: Boolean,
    @SerializedName("transaction_id")
    val transactionId: String,
    val status: String,
)
