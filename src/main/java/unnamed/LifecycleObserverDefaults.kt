/*
 * Provides empty default bodies for the six DefaultLifecycleObserver callbacks, each taking the
 * observer explicitly alongside the owner. @JvmStatic exposes them as static methods on the class,
 * so Java callers can write LifecycleObserverDefaults.onStart(observer, owner) without going
 * through Companion. No method reads its arguments or touches shared state, so they can be called
 * in any order or repeatedly.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Being abstract, the class itself is not instantiated; all of its behaviour lives in the
 * companion.
 */
abstract class LifecycleObserverDefaults {
    companion object {
        @JvmStatic
        fun onCreate(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }

        @JvmStatic
        fun onStart(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }

        @JvmStatic
        fun onResume(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }

        @JvmStatic
        fun onPause(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }

        @JvmStatic
        fun onStop(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }

        @JvmStatic
        fun onDestroy(
            observer: DefaultLifecycleObserver,
            owner: LifecycleOwner,
        ) {
            /* default no-op */
        }
    }

}
