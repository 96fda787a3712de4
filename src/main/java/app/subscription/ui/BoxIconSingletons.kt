/*
 * Holds four image lambdas that differ only in the resource number passed to v1.d_2.a, plus two
 * pager-page lambdas that differ only in the boolean handed to TabItem. Each lambda object is
 * wrapped once in an a_2 value kept in a property, so callers always reuse the same instance, and
 * each wrapper gets a different integer as its first argument. The image lambdas all apply the
 * same test to the incoming Int flags before drawing, while the pager lambdas always call TabItem
 * with a remapped flag word.
 */
package app.subscription.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource

/** Holder of the cached composable lambdas for the box icons and pager pages. */
object BoxIconSingletons {
    /**
     * Set once when BoxIconSingletons is first accessed; because BoxIconOne is a stateless object,
     * this property always wraps the same instance.
     */
    val lambdaIconOne: @Composable () -> Unit = { BoxIconOne() }

    /** A centered image slot. */
    object BoxIconOne {
        @Composable
        operator fun invoke() {
            run {
                val alignment: Alignment = Alignment.TopCenter
                // Across the four icon lambdas only the resource number differs.
                Image(painterResource(2131232156), null, alignment = alignment)
            }
        }
    }

    val lambdaIconTwo: @Composable () -> Unit = { BoxIconTwo() }

    /** A centered image slot. */
    object BoxIconTwo {
        @Composable
        operator fun invoke() {
            run {
                val alignment: Alignment = Alignment.TopCenter
                Image(painterResource(2131231236), null, alignment = alignment)
            }
        }
    }

    val lambdaIconThree: @Composable () -> Unit = { BoxIconThree() }

    /** A centered image slot. */
    object BoxIconThree {
        @Composable
        operator fun invoke() {
            run {
                val alignment: Alignment = Alignment.TopCenter
                Image(painterResource(2131232157), null, alignment = alignment)
            }
        }
    }

    val lambdaIconFour: @Composable () -> Unit = { BoxIconFour() }

    /** A centered image slot. */
    object BoxIconFour {
        @Composable
        operator fun invoke() {
            run {
                val alignment: Alignment = Alignment.TopCenter
                Image(painterResource(2131231237), null, alignment = alignment)
            }
        }
    }

    val lambdaPagerPlain: @Composable PagerScope.(Int) -> Unit = { page -> PagerItemPlain(this, page) }

    /** Pager page content; draws [TabItem] with `selected` off. */
    object PagerItemPlain {
        @Composable
        operator fun invoke(
            pagerScope: PagerScope,
            page: Int,
        ) {
            TabItem(page, false)
        }
    }

    val lambdaPagerFilled: @Composable PagerScope.(Int) -> Unit = { page -> PagerItemFilled(this, page) }

    /** Pager page content; draws [TabItem] with `selected` on. */
    object PagerItemFilled {
        @Composable
        operator fun invoke(
            pagerScope: PagerScope,
            page: Int,
        ) {
            // Only the final argument true differs from PagerItemPlain.
            TabItem(page, true)
        }
    }

}
