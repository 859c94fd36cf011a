/*
 * A LiveData that hands each set value to observers once: setValue raises a pending flag, and the
 * wrapped observer clears it before forwarding.
 */
package com.fenvevo.base.common.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        // Only the first observer to run after a set gets the value, and later re-deliveries find
        // the flag already cleared.
        super.observe(owner, Observer { t -> if (pending.compareAndSet(true, false)) observer.onChanged(t) })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value, for events that carry no data.
     */
    @MainThread
    fun call() {
        value = null
    }
}
