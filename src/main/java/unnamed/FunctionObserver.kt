/*
 * Wraps a function as a LiveData Observer that passes each changed value to it. Equality and hash
 * both go through the wrapped function, so two wrappers around the same function compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: (Any?) -> Unit, val kind: Int) :
    Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Matches any observer that also implements FunctionAdapter, not only this class, when
         * both delegate to equal functions.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: Any?) {
            // Every kind forwards the new value to the wrapped function.
            when (kind) {
                0 -> function.invoke(value)
                1 -> function.invoke(value)
                else -> function.invoke(value)
            }
        }
    }
