/*
 * Provides one shared single-argument function that receives an ImeAction, discards it and returns
 * Unit.
 */
package app.parsing.utils

import kotlin.jvm.internal.Lambda

class IntFieldDiscardLambda(arity: Int) : Lambda<Unit>(arity), (ImeAction) -> Unit {
    // Ignores the given action.
    override fun invoke(resourceList: ImeAction) {
    }

    companion object {
        @JvmField
        val INSTANCE = IntFieldDiscardLambda(1)
    }
}
