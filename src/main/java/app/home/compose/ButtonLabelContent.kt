/*
 * Draws the label text of a button scope at full width. Color and font weight are chosen from
 * isSelected, and the font size comes from the caller.
 */
package app.home.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import k0.y0_2

internal class ButtonLabelContent(
    private val fontSize: Long,
    private val isSelected: Boolean,
    private val text: String,
) : (y0_2, Composer, Int) -> Unit {
    override fun invoke(buttonScope: y0_2, composer: Composer, changed: Int) {
        // Skips only when the composer allows it and the bits under mask 81 equal 16. For example,
        // changed = 16 gives 16 and 81 = 16, so an unchanged label is not drawn again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val selected = isSelected
            val color = if (selected) {
                Y0.L_2.b
            } else {
                Y0.L_2.f
            }
            val fontFamily = E1.q_2.a(E1.v_2.a(2131296286))
            val fontWeight = if (selected) {
                E1.F_2.w
            } else {
                E1.F_2.f
            }
            val maxWidth = androidx.compose.foundation.layout.g_2.d(Modifier, 1.0F)
            val textAlign = K1.h_2(3)
            B0.L2_2.b(
                text, maxWidth, color, fontSize, null, fontWeight, fontFamily, 0L, null, textAlign, 0L, 2, false, 1, 0,
                null, null, composer, 48, 3120, 120208
            )
        }
    }

}
