/*
 * Packs several zero-argument callbacks into one class and picks the behavior by kind. Each branch
 * casts target and state to the types it expects, so a kind must always be paired with matching
 * arguments, or the cast throws ClassCastException.
 */
package app.home.compose

import androidx.compose.runtime.MutableState
import app.home.ui.findChildItems
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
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
                return findChildItems(categories, target as String)
            }
            2 -> {
                (state as MutableState<Boolean>).value = true
                (target as () -> Unit).invoke()
                return Unit
            }
            else -> {
                // Reads the composition local from the modifier node into the given reference.
                val local = LocalPinnableContainer
                val value = (state as CompositionLocalConsumerModifierNode).currentValueOf(local)
                (target as Ref.ObjectRef<Any?>).element = value
                return Unit
            }
        }
    }
}
