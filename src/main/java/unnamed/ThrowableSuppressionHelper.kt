package unnamed

internal open class ThrowableSuppressionHelper {

    /**
     * Adds a previously suppressed exception.
     * If the reflective method is not available, this does not have any effect
     * @param cause Target Throwable
     * @param exception exception to add
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method lookup found nothing, ?. skips the call, so nothing is recorded.
        ThrowableReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Gets a list of all the exceptions that were previously added via [addSuppressed]
     * If the reflective method is not available, this returns an empty list
     * @param exception Target Throwable
     * @return list of exceptions
     * @see addSuppressed
     */
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val method = ThrowableReflection.getSuppressedMethod
        val defaultList = emptyList<Throwable>()

        // The reflective result is cast unchecked to Array<Throwable>; a missing method or a null
        // result gives an empty list.
        @Suppress("UNCHECKED_CAST")
        return method?.invoke(exception)?.let { output ->
            (output as Array<Throwable>).asList()
        } ?: defaultList
    }
}
