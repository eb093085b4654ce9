/*
 * A Throwable handler that discards its argument, shared through the single NO_OP_HANDLER
 * instance.
 */
package unnamed

class IgnoreThrowableFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable): Unit {
        // The error is deliberately ignored.
    }

    companion object {
        @JvmField
        val NO_OP_HANDLER: IgnoreThrowableFunction = IgnoreThrowableFunction()
    }
}
