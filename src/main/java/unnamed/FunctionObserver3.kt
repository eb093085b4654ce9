package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * The constructor is private, and each public constructor fixes kind to match the function type,
 * so the casts below always line up.
 */
class FunctionObserver3 private constructor(val kind: Int, val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {
    constructor(function: NumberFilterCallback) : this(1, function)
    constructor(function: StoreReducerFunction) : this(0, function)
    /**
     * functionDelegate exposes the wrapped function, so equals and hashCode compare the functions
     * and not these wrapper objects.
     */
    override val functionDelegate: Function<*> get() {
        return when (kind) {
            0 -> function as StoreReducerFunction

            else -> function as NumberFilterCallback
        }
    }
    override fun onChanged(t: Any?): Unit {
        when (kind) {
            0 -> (function as StoreReducerFunction).invoke(t)

            else -> (function as NumberFilterCallback).invoke(t)
        }
    }

    /**
     * Two wrappers around the same function count as one observer. LiveData looks observers up by
     * equality, so removing a freshly created wrapper still finds the one that was registered.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
