package unnamed

class BlockContinuation(
    currentContext: ContextHandle,
    val block: suspend () -> Any?
) : RestrictedContinuation(currentContext) {
    var label = 0

    // Runs the block on the first resume; the second resume hands back its result.
    override fun invokeSuspend(result: Any?): Any? {
        // label records progress: 0 not started, 1 block returned, 2 finished; any further resume
        // throws.
        return when (label) {
            0 -> {
                label = 1
                // A failure delivered on the first resume is rethrown before the block starts.
                throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                (block as (ContextHandle) -> Any?).invoke(this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
