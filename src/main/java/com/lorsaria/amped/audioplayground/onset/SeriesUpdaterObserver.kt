/*
 * Adapts a SeriesUpdater to a LiveData observer. Each changed array is forwarded to the updater,
 * and equality and hash code follow the wrapped updater, so observers around the same updater
 * compare equal.
 */
package com.lorsaria.amped.audioplayground.onset

import androidx.lifecycle.Observer
import eb.b_2
import kotlin.jvm.internal.FunctionAdapter

class SeriesUpdaterObserver(private val updater: SeriesUpdater) : Observer<Array<b_2>>, FunctionAdapter {
    override fun onChanged(o: Array<b_2>) = updater.invoke(o)
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter
                && updater == other.getFunctionDelegate())
    }
    override fun hashCode(): Int {
        return updater.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> {
        return updater
    }
}
