/*
 * Passes a change on only when pending is true and atomically resets it, so each time pending is
 * set exactly one change gets through.
 */
package unnamed

import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class OneShotObserver(val observer: Observer<Any?>) : Observer<Any?> {
    val pending = AtomicBoolean(false)

    override fun onChanged(t: Any?) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
