/*
 * The request body for a purchase. Gson writes each property under its snake_case SerializedName
 * key.
 */
package com.lorsaria.amped.subscriptionbanners.networking.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseRequest(
        @SerializedName("status")
        val status: String,
        @SerializedName("plan_type")
        val plan_type: String,
        @SerializedName("current_period_start")
        val currentPeriodStart: Long,
        @SerializedName("subscription_device")
        val subscriptionDevice: String,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("transaction_id")
        val transactionId: String,
        @SerializedName("acknowledge_token")
        val purchaseToken: String,
)
