/*
 * Wraps every observer it is given in a SingleEventObserver and keeps the wrappers in observers.
 * The k override marks all of them pending before it passes the value to the base class. Each
 * wrapper clears its flag when it delivers. The j override removes a wrapper directly, or else
 * finds the wrapper around a raw observer.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A lifecycle-aware observable whose observers will only be notified of new
 * values passed into it.
 */
class SingleEventLiveData<T> : MediatorLiveData<T>() {

    /**
     * Holds every wrapper handed to the base class, so that j can map a raw observer back to its
     * wrapper.
     */
    private val observers = ArraySet<SingleEventObserver<T>>(0)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each call makes a new wrapper, so an observer registered twice gets two wrappers. A
        // wrapper starts with pending false, so a value the base class passes at registration is
        // dropped.
        val singleEventObserver = SingleEventObserver(observer)
        observers.add(singleEventObserver)
        super.observe(owner, singleEventObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val singleEventObserver =
            SingleEventObserver(observer)
        observers.add(singleEventObserver)
        super.observeForever(singleEventObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The argument may already be a wrapper, which is what the base class holds.
        if (observer is SingleEventObserver<*> && observers.remove(observer as SingleEventObserver<T>)) {
            super.removeObserver(observer)
            return
        }
        // Otherwise only the first wrapper around this raw observer is removed, so an observer
        // registered twice needs two calls.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val observerWrapper = iterator.next()
            if (observerWrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(observerWrapper)
                break
            }
        }
    }

    /**
     * Flags every wrapped observer so that it forwards the next value.
     */
    override fun setValue(value: T) {
        // The flags are set before super.k, so any dispatch that call makes finds them already
        // true.
        for (observer in observers) {
            observer.pending = true
        }
        super.setValue(value)
    }


    /**
     * Observer wrapper that should only notify the associated observer about
     * changes if a new value is available to the event.
     */
    private class SingleEventObserver<T>(val observer: Observer<in T>) : Observer<T> {

        /**
         * Set true by k for every wrapper and cleared on the first delivery.
         */
        var pending = false

        override fun onChanged(t: T) {
            if (pending) {
                // The flag is cleared before forwarding, so one k call delivers at most one value
                // to each wrapper.
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
