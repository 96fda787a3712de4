/*
 * Stores ActionButton's arguments so the button can be drawn later from a composer call. The
 * incoming changed value is ignored, and flags with bit 1 set go through N0_2.C.
 */
package app.home.compose

import E0.N0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ModifiedContentWrapper(
    private val flags: Int,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val label: String,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val i = N0_2.C(flags or 1)
        HomeScreens.ActionButton(i, onClick, composer, modifier, label, enabled)
    }
}
