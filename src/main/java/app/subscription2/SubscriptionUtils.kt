/*
 * Small stateless helpers over product details and their offers. Offers are matched by their a
 * field, and prices come from a pricing phase's b field divided by one million.
 */
package app.subscription2

/**
 * Extracts the base plan offer (the default plan with no custom offer ID).
 */
public fun findBaseOffer(productDetails: s5.g_2): s5.g_2.d_2? {
    // Returns null when h is null or when no entry has a null a; if several do, the first one
    // wins.
    return productDetails.h?.find { it.a == null }
}

/**
 * Returns the price of the first pricing phase of the base offer in currency units.
 * Returns 0.0 if no base offer or price is found.
 */
public fun getBasePrice(productDetails: s5.g_2): Double {
    val offer = findBaseOffer(productDetails)
    val phase = offer?.c?.a?.let { pricingPhases ->
        pricingPhases.firstOrNull()
    }
    // For example, b = 4_990_000 gives 4.99. Only the first phase is read, even when its b is
    // zero.
    return phase?.let { it.b / 1_000_000.0 } ?: 0.0
}

/**
 * Gets the price of the cheapest non-free pricing phase of an offer in currency units.
 */
public fun getOfferPrice(offer: s5.g_2.d_2): Double {
    val phase = findCheapestPricingPhase(offer)
    return phase?.let { it.b / 1_000_000.0 } ?: 0.0
}

/**
 * Finds the pricing phase with the lowest non-zero price.
 * Throws [NoSuchElementException] if all phases are free.
 */
public fun findCheapestPricingPhase(offer: s5.g_2.d_2): s5.g_2.b_2? {
    return offer.c.a
        .filter { it.b != 0L }
        .minBy { it.b }
}

/**
 * Finds an offer matching the provided [offerId].
 * Returns null if no matching offer exists.
 */
public fun findOfferById(
    productDetails: s5.g_2,
    offerId: String?
): s5.g_2.d_2? {
    // A null offerId never matches anything, not even an offer whose a is null, so the base offer
    // is never returned from here.
    if (offerId == null) return null
    return productDetails.h?.find { it.a == offerId }
}

/**
 * Checks if an offer has any free pricing phase.
 */
public fun hasFreePhase(offer: s5.g_2.d_2): Boolean {
    return offer.c.a.any { it.b == 0L }
}
