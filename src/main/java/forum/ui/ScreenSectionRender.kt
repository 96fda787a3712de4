/*
 * Works the same as ContentScreenRender. It calls ScreenContent with the captured label, icon and
 * modifier, ignores the incoming flags and passes changedFlags with its lowest bit set.
 */
package forum.ui

import androidx.compose.ui.Modifier

class ScreenSectionRender(
    private val labelRes: Int,
    private val iconRes: Int,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<E0.j_2, Int, Unit> {
    override fun invoke(composer: E0.j_2, flags: Int) {
        ScreenContent(labelRes, iconRes, modifier, composer, E0.N0_2.C(changedFlags or 1))
    }
}
