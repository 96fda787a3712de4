/*
 * Wraps a function as a LiveData observer whose identity is the function itself, so two wrappers
 * around the same function compare equal and hash alike.
 */
package com.lorsaria.amped.audioplayground

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that hands every value to a function
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(o: T) = function(o)
    /**
     * Any observer that is also a FunctionAdapter with an equal delegate counts as equal, whatever
     * its concrete class.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter
                && function == other.getFunctionDelegate())
    }
    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
