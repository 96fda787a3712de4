/*
 * Repeats a RatingScreens.IconTextRow call using the stored values, forwarding iconRes, titleText,
 * subtitleText and colorValue in declaration order.
 */
package app.subscription.ui

import E0.N0_2
import E0.j_2

/** Restart lambda that re-invokes [RatingScreens.IconTextRow] with the captured arguments. */
class GradientBoxContent(
    val iconRes: Int,
    val titleText: String,
    val subtitleText: String,
    val colorValue: Long,
    val changedFlags: Int,
) : Function2<j_2, Int, Unit> {
    override operator fun invoke(composer: j_2, currentComposer: Int) {
        // Bit 0 is forced on in the forwarded flags, so 8 becomes 9.
        RatingScreens.IconTextRow(
            iconRes,
            titleText,
            subtitleText,
            colorValue,
            composer,
            N0_2.C(changedFlags or 1),
        )
    }
}
