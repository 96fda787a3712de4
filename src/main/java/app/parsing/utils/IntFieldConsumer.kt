/*
 * Provides one shared single-argument function that receives an ImeAction, ignores it and returns
 * Unit.
 */
package app.parsing.utils

import kotlin.jvm.internal.Lambda

class IntFieldConsumer(arity: Int) : Lambda<Unit>(arity), (ImeAction) -> Unit {
    // Ignores the given action.
    override fun invoke(resourceList: ImeAction) {
    }

    companion object {
        @JvmField
        val INSTANCE = IntFieldConsumer(1)
    }
}
