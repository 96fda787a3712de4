/*
 * Packs several zero-argument callbacks into one class and picks the behavior by kind. Each branch
 * casts target and state to the types it expects, so a kind must always be paired with matching
 * arguments, or the cast throws ClassCastException.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.home.ui.HomeScreenKt
import app.ui.sections.SectionsUIModel
import kotlin.jvm.internal.Ref

internal class ActionLambda(private val kind: Int, private val target: Any, private val state: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val value = (state as MutableState<String>).value
                (target as UsernameChangeHandler).invoke(value)
                return Unit
            }
            1 -> {
                val categories = (state as MutableState<SectionsUIModel>).value
                return HomeScreenKt.findChildItems(categories, target as String)
            }
            2 -> {
                (state as MutableState<Boolean>).value = true
                (target as () -> Unit).invoke()
                return Unit
            }
            else -> {
                // Reads the composition local from the modifier node into the given reference.
                val local = o1.g0_2.a_5
                val value = q1.i_2.a(state as f0.K_2, local)
                (target as Ref.ObjectRef<Any?>).element = value
                return Unit
            }
        }
    }
}
