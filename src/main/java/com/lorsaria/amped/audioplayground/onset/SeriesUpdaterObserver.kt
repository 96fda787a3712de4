/*
 * Adapts a SeriesUpdater to a LiveData observer. Each changed array is forwarded to the updater,
 * and equality and hash code follow the wrapped updater, so observers around the same updater
 * compare equal.
 */
package com.lorsaria.amped.audioplayground.onset

import androidx.lifecycle.Observer
import com.jjoe64.graphview.series.DataPoint
import kotlin.jvm.internal.FunctionAdapter

class SeriesUpdaterObserver(private val updater: SeriesUpdater) : Observer<Array<DataPoint>>, FunctionAdapter {
    override fun onChanged(o: Array<DataPoint>) = updater.invoke(o)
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
