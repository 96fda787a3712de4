/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each value; two wrappers of the same
 * function compare equal.
 */
package app.lesson2

import androidx.lifecycle.Observer

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return (other is LambdaObserver<*> && other.function == function)
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
