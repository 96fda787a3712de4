/*
 * Maps each Variant to connection flags and a route type. Every when lists all constants, so
 * adding a constant fails compilation until each mapping handles it.
 */
package app.media

/**
 * Only VariantOne and VariantTwo count as connected, so VariantSix is neither connected nor
 * no-headphone.
 */
fun Variant.isConnected():Boolean {
    return when (this) {
        Variant.VariantOne,
        Variant.VariantTwo -> true
        Variant.VariantThree,
        Variant.VariantFour,
        Variant.VariantFive,
        Variant.VariantSix -> {
            false
        }
    }
}

fun Variant.isNoHeadphone():Boolean {
    return when (this) {
        Variant.VariantFive -> true
        Variant.VariantOne,
        Variant.VariantTwo,
        Variant.VariantThree,
        Variant.VariantFour,
        Variant.VariantSix -> {
            false
        }
    }
}

fun Variant.toRouteType(): RouteType {
    return when (this) {
        Variant.VariantFive -> RouteType.NO_HEADPHONE

        Variant.VariantSix,
        Variant.VariantFour -> RouteType.WIRED
        Variant.VariantOne,
        Variant.VariantTwo,
        Variant.VariantThree -> RouteType.BT_CALIBRATED
    }
}
