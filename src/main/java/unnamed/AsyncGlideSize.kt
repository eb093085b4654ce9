/*
 * Value-type GlideSize variant holding one ReceiverDispatchFunction, compared and hashed by it.
 */
package unnamed

data class AsyncGlideSize(
    val asyncSize: ReceiverDispatchFunction
) : GlideSize()
