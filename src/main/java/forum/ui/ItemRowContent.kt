/*
 * A function object that ignores its second argument and calls ItemRow with the captured values
 * and the composer cast to E0.j_2.
 */
package forum.ui

import kotlin.jvm.functions.Function0

class ItemRowContent(private val modifier: androidx.compose.ui.e_2, private val enabled: Boolean, private val title: String, private val subtitle: String, private val onClick: Function0<Unit>, private val icon: ShareTarget, private val tint: Long, private val mode: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // mode is ORed with 1 before E0.N0_2.C.
        ItemRow(
            modifier,
            enabled,
            title,
            subtitle,
            onClick,
            icon,
            tint,
            composer as E0.j_2,
            E0.N0_2.C(mode or 1))
    }
}
