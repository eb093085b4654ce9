/*
 * Delivers only values set after an observer subscribes, so new observers do not get the current
 * value replayed as LiveData normally does. Each external observer gets one ObserverWrapper, kept
 * in a map keyed by that observer. setValue raises a shared version counter and pushes it into
 * every wrapper, and a wrapper forwards only when its version is above the version it was created
 * with. removeObserver accepts either the original observer or its wrapper and drops the map
 * entry.
 */
package com.zalveria.android.util.livedataktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.HashMap

open class PublishLiveDataKtx<T> : MediatorLiveDataKtx<T>() {

    class ObserverWrapper<T>(val wrappedObserver: Observer<in T>, var version: Int) : Observer<T> {

        /**
         * Fixed baseline captured at creation, e.g. 3; after the next setValue the version becomes
         * 4 and delivery starts.
         */
        private val observeSinceVersion = version

        // Only values set after this wrapper was created are forwarded
        override fun onChanged(data: T) {
            if (version > observeSinceVersion) {
                wrappedObserver.onChanged(data)
            }
        }
    }

    private val wrappers: MutableMap<Observer<in T>, ObserverWrapper<T>> = HashMap()

    private var version = 0

    private fun setVersion(value: Int) {
        version = value
        for ((_, wrapper) in wrappers) {
            wrapper.version = value
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Reusing a stored wrapper keeps the observer's original baseline and avoids registering
        // it twice under different wrapper objects.
        val wrapper = wrappers[observer] ?: ObserverWrapper(observer, version).apply {
            wrappers[observer] = this
        }
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = wrappers[observer] ?: ObserverWrapper(observer, version).apply {
            wrappers[observer] = this
        }
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = if (observer is ObserverWrapper<*>) {
            wrappers.remove(observer.wrappedObserver)
        } else {
            wrappers.remove(observer)
        }
        if (wrapper != null) {
            super.removeObserver(wrapper)
        }
    }

    override fun setValue(value: T) {
        // The version must rise before super.setValue, because that call dispatches to the
        // wrappers synchronously and they compare against it.
        setVersion(version + 1)
        super.setValue(value)
    }
}
