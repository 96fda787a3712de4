/*
 * Holds the optional monthly, yearly and plus product details with the purchase list; every field
 * defaults to null until loaded.
 */
package app.subscription2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails

data class SubscriptionProducts(
    val monthlyProductDetails: ProductDetails? = null,
    val yearlyProductDetails: ProductDetails? = null,
    val monthlyPlusProductDetails: ProductDetails? = null,
    val yearlyPlusProductDetails: ProductDetails? = null,
    val purchases: List<Purchase>? = null
)
