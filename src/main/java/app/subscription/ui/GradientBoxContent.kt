/*
 * Repeats a RatingScreens.IconTextRow call using the stored values, forwarding iconRes, title,
 * description and color in declaration order.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Restart lambda that re-invokes [IconTextRow] with the captured arguments. */
class GradientBoxContent(
    val iconRes: Int,
    val title: String,
    val description: String,
    val color: Color,
) {
    @Composable
    operator fun invoke() {
        IconTextRow(
            iconRes,
            title,
            description,
            color,
        )
    }
}
