/*
 * Wraps a two-argument function: variant 0 returns its result cast to StateTransition, and any
 * other variant calls it and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StateMachineLambda(
    val variant: Int,
    function: Function2<*, *, *>,
) : Lambda<Any?>(2), Function2<Any, Any, Any?> {
    /**
     * Throws ClassCastException if the function is not a Lambda.
     */
    val function: Lambda<*> = function as Lambda<*>

    override fun invoke(state: Any, argument: Any): Any? {
        when (variant) {
            0 -> return (function as Function2<Any, Any, Any?>).invoke(state, argument) as StateTransition
            else -> {
                (function as Function2<Any, Any, Any?>).invoke(state, argument)
                return Unit
            }
        }
    }
}
