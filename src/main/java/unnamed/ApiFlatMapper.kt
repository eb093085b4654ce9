/*
 * Adapts a Kotlin function to an RxJava Function; apply passes its value straight through, and the
 * stored index has no effect on the result.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import java.util.Date

// Every index forwards the value to the wrapped function
class ApiFlatMapper private constructor(
    private val index: Int,
    private val function: (Any?) -> Any?,
) : Function<Any?, Any?> {

    /**
     * Public order is function first, then index.
     */
    constructor(function: (Any?) -> Any?, index: Int) : this(index, function)

    /**
     * Fixes the index at 11 and wraps the handler.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(request: SdkMessage, handler: (Any?) -> Any?, timestamp: Date) : this(11, handler)

    override fun apply(value: Any?): Any? = function.invoke(value)
}
