/*
 * Renders ScreenContent with the captured label, icon and modifier. It ignores the incoming flags
 * and instead passes the stored changedFlags, with its lowest bit forced on, through E0.N0_2.C.
 */
package forum.ui

import androidx.compose.ui.Modifier

class ContentScreenRender(
    private val labelRes: Int,
    private val iconRes: Int,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<E0.j_2, Int, Unit> {
    override fun invoke(composer: E0.j_2, flags: Int) {
        ScreenContent(labelRes, iconRes, modifier, composer, E0.N0_2.C(changedFlags or 1))
    }
}
