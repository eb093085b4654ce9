/*
 * Adapts a function reference into a LiveData Observer that passes each value on to it. Equality
 * and hash code follow the wrapped reference, so two observers built from equal references count
 * as the same observer.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    function: Function1<*, *>,
    @JvmField val kind: Int
) : Observer<Any?>, FunctionAdapter {

    @JvmField
    val function: AdaptedFunctionReference = function as AdaptedFunctionReference

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p1: Any?) {
        (function as Function1<Any?, Unit>).invoke(p1)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
