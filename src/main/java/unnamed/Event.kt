/*
 * Exception with fixed code 3002 whose message embeds the given reason.
 */
package unnamed

data class Event(val reason: String) : BaseException() {
    override val code: Int = 3002
    override val message: String = "Unauthorized event request: $reason"
}
