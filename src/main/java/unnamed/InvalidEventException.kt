/*
 * Exception that prefixes its reason into the message, always uses code 1002, and prints only the
 * reason in toString.
 */
package unnamed

data class InvalidEventException(
    val reason: String
) : BaseException() {
    override val message: String = "Invalid event request: $reason"
    override val code: Int = 1002

    override fun toString(): String = "Event(reason=$reason)"
}
