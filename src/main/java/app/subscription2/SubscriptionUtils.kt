/*
 * Small stateless helpers over product details and their offers. Offers are matched by their
 * offer id, and prices come from a pricing phase's price in micros divided by one million.
 */
package app.subscription2

import com.android.billingclient.api.ProductDetails

/**
 * Extracts the base plan offer (the default plan with no custom offer ID).
 */
public fun findBaseOffer(productDetails: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
    // Returns null when there are no offers or when no entry has a null offer id; if several
    // do, the first one wins.
    return productDetails.subscriptionOfferDetails?.find { it.offerId == null }
}

/**
 * Returns the price of the first pricing phase of the base offer in currency units.
 * Returns 0.0 if no base offer or price is found.
 */
public fun getBasePrice(productDetails: ProductDetails): Double {
    val offer = findBaseOffer(productDetails)
    val phase = offer?.pricingPhases?.pricingPhaseList?.let { pricingPhases ->
        pricingPhases.firstOrNull()
    }
    // For example, 4_990_000 micros give 4.99. Only the first phase is read, even when its
    // price is zero.
    return phase?.let { it.priceAmountMicros / 1_000_000.0 } ?: 0.0
}

/**
 * Gets the price of the cheapest non-free pricing phase of an offer in currency units.
 */
public fun getOfferPrice(offer: ProductDetails.SubscriptionOfferDetails): Double {
    val phase = findCheapestPricingPhase(offer)
    return phase?.let { it.priceAmountMicros / 1_000_000.0 } ?: 0.0
}

/**
 * Finds the pricing phase with the lowest non-zero price.
 * Throws [NoSuchElementException] if all phases are free.
 */
public fun findCheapestPricingPhase(offer: ProductDetails.SubscriptionOfferDetails): ProductDetails.PricingPhase? {
    return offer.pricingPhases.pricingPhaseList
        .filter { it.priceAmountMicros != 0L }
        .minBy { it.priceAmountMicros }
}

/**
 * Finds an offer matching the provided [offerId].
 * Returns null if no matching offer exists.
 */
public fun findOfferById(
    productDetails: ProductDetails,
    offerId: String?
): ProductDetails.SubscriptionOfferDetails? {
    // A null offerId never matches anything, not even an offer whose id is null, so the base
    // offer is never returned from here.
    if (offerId == null) return null
    return productDetails.subscriptionOfferDetails?.find { it.offerId == offerId }
}

/**
 * Checks if an offer has any free pricing phase.
 */
public fun hasFreePhase(offer: ProductDetails.SubscriptionOfferDetails): Boolean {
    return offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
}
