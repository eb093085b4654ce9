package unnamed

import androidx.lifecycle.Observer

/** Hands each value of a live data on to [observer]. */
class ObserverWrapper(val observer: Observer<Any?>, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = observer.onChanged(value)
}
