package unnamed

/**
 * Code and message are held privately; subclasses expose them through the abstract getters.
 */
abstract class ErrorEvent(
    override val eventName: String,
    private val responseId: String?,
    private val code: String?,
    private val message: String?
) : ResponseEvent(
    eventName,
    responseId
) {
    abstract fun getCode(): String?

    abstract fun getMessage(): String?
}
