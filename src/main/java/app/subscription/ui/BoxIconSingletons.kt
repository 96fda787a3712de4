/*
 * Holds four image lambdas that differ only in the resource number passed to v1.d_2.a, plus two
 * pager-page lambdas that differ only in the boolean handed to TabItem. Each lambda object is
 * wrapped once in an a_2 value kept in a property, so callers always reuse the same instance, and
 * each wrapper gets a different integer as its first argument. The image lambdas all apply the
 * same test to the incoming Int flags before drawing, while the pager lambdas always call TabItem
 * with a remapped flag word.
 */
package app.subscription.ui

import E0.j_2
import M0.a_2
import f0.S_2
import o0.J_2

/** Holder of the cached composable lambdas for the box icons and pager pages. */
object BoxIconSingletons {
    /**
     * Set once when BoxIconSingletons is first accessed; because BoxIconOne is a stateless object,
     * this property always wraps the same instance.
     */
    val lambdaIconOne = a_2(-1344885876, BoxIconOne, false)

    /** A centered image slot. */
    object BoxIconOne : Function2<j_2, Int, Unit> {
        override operator fun invoke(composer: j_2, currentComposer: Int) {
            // The mask keeps bits 0, 1 and 3, and the test needs bit 1 set with the other two
            // clear: 2 passes, while 3 and 10 both fail.
            if ((currentComposer and 0xb) == 2 && composer.r()) {
                composer.u()
            } else {
                val alignment: R0.d_2 = R0.b_2.a_2.b
                // Across the four icon lambdas only the resource number differs; the alignment,
                // the null slots and the trailing 3128 and 116 are identical.
                S_2.a(v1.d_2.a(2131232156, composer, 0), null, null, alignment, null, 0.0F, null, composer, 3128, 116)
            }
        }
    }

    val lambdaIconTwo = a_2(-1489058814, BoxIconTwo, false)

    /** A centered image slot. */
    object BoxIconTwo : Function2<j_2, Int, Unit> {
        override operator fun invoke(composer: j_2, currentComposer: Int) {
            if ((currentComposer and 0xb) == 2 && composer.r()) {
                composer.u()
            } else {
                val alignment: R0.d_2 = R0.b_2.a_2.b
                S_2.a(v1.d_2.a(2131231236, composer, 0), null, null, alignment, null, 0.0F, null, composer, 3128, 116)
            }
        }
    }

    val lambdaIconThree = a_2(-1888892401, BoxIconThree, false)

    /** A centered image slot. */
    object BoxIconThree : Function2<j_2, Int, Unit> {
        override operator fun invoke(composer: j_2, currentComposer: Int) {
            if ((currentComposer and 0xb) == 2 && composer.r()) {
                composer.u()
            } else {
                val alignment: R0.d_2 = R0.b_2.a_2.b
                S_2.a(v1.d_2.a(2131232157, composer, 0), null, null, alignment, null, 0.0F, null, composer, 3128, 116)
            }
        }
    }

    val lambdaIconFour = a_2(-378087847, BoxIconFour, false)

    /** A centered image slot. */
    object BoxIconFour : Function2<j_2, Int, Unit> {
        override operator fun invoke(composer: j_2, currentComposer: Int) {
            if ((currentComposer and 0xb) == 2 && composer.r()) {
                composer.u()
            } else {
                val alignment: R0.d_2 = R0.b_2.a_2.b
                S_2.a(v1.d_2.a(2131231237, composer, 0), null, null, alignment, null, 0.0F, null, composer, 3128, 116)
            }
        }
    }

    val lambdaPagerPlain = a_2(-1448444285, PagerItemPlain, false)

    /** Pager page content; draws [TabItem] with `selected` off. */
    object PagerItemPlain : Function4<J_2, Int, j_2, Int, Unit> {
        override operator fun invoke(
            pagerScope: J_2,
            page: Int,
            composer: j_2,
            currentComposer: Int,
        ) {
            // Flags are shifted right by 3, reduced to bits 1 to 3, then bits 4 and 5 are forced
            // on; for example 32 shifts to 4, stays 4 after masking, and becomes 0x34, which is
            // 52.
            TabItem(page, ((currentComposer shr 3) and 0xe) or 0x30, composer, false)
        }
    }

    val lambdaPagerFilled = a_2(-1709529218, PagerItemFilled, false)

    /** Pager page content; draws [TabItem] with `selected` on. */
    object PagerItemFilled : Function4<J_2, Int, j_2, Int, Unit> {
        override operator fun invoke(
            pagerScope: J_2,
            page: Int,
            composer: j_2,
            currentComposer: Int,
        ) {
            // Uses the same flag remapping as PagerItemPlain; only the final argument true
            // differs.
            TabItem(page, ((currentComposer shr 3) and 0xe) or 0x30, composer, true)
        }
    }

}
