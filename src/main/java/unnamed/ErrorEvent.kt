package unnamed

/**
 * A reply that carries the server's code ("OK" on success) and an optional message.
 */
abstract class ErrorEvent(
    override val eventName: String,
    override val responseId: String?,
    open val code: String?,
    open val message: String?
) : ResponseEvent(
    eventName,
    responseId
)
