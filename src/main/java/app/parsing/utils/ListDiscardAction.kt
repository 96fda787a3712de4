/*
 * Provides one shared single-argument function object that takes any list and does nothing with
 * it.
 */
package app.parsing.utils

import kotlin.jvm.internal.Lambda

class ListDiscardAction(arity: Int) : Lambda<Unit>(arity), (List<*>) -> Unit {
    // Ignores the given list.
    override fun invoke(resourceList: List<*>) {
    }

    companion object {
        @JvmField
        val INSTANCE = ListDiscardAction(1)
    }
}
