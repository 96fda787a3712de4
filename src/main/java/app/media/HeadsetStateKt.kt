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
        is Variant.VariantOne,
        is Variant.VariantTwo -> true
        is Variant.VariantThree,
        is Variant.VariantFour,
        is Variant.VariantFive,
        is Variant.VariantSix -> {
            false
        }
    }
}

fun Variant.isNoHeadphone():Boolean {
    return when (this) {
        is Variant.VariantFive -> true
        is Variant.VariantOne,
        is Variant.VariantTwo,
        is Variant.VariantThree,
        is Variant.VariantFour,
        is Variant.VariantSix -> {
            false
        }
    }
}

fun Variant.toRouteType(): RouteType {
    return when (this) {
        is Variant.VariantFive -> RouteType.NO_HEADPHONE

        is Variant.VariantSix,
        is Variant.VariantFour -> RouteType.WIRED
        is Variant.VariantOne,
        is Variant.VariantTwo,
        is Variant.VariantThree -> RouteType.BT_CALIBRATED
    }
}
