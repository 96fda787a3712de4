/*
 * Provides one shared single-argument function object that accepts any list and returns without
 * using it.
 */
package app.parsing.utils

import kotlin.jvm.internal.Lambda

class ListDiscardLambda(arity: Int) : Lambda<Unit>(arity), (List<*>) -> Unit {
    // Ignores the given list.
    override fun invoke(resourceList: List<*>) {
    }

    companion object {
        @JvmField
        val INSTANCE = ListDiscardLambda(1)
    }
}
