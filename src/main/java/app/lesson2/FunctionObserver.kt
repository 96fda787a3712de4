/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards every value it receives to that
 * function.
 */
package app.lesson2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Any?
) : Observer<T>, FunctionAdapter {
    override fun onChanged(boolean: T) {
        function(boolean)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two wrappers compare equal when they hold the same function, so a new wrapper around an
     * existing function matches the old one. hashCode follows the same function to stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        return ((other is Observer<*>) &&
                (other is FunctionAdapter) &&
                (function == other.getFunctionDelegate()))
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
