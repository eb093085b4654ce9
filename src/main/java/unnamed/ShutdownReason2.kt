/*
 * Carries an engine shutdown code and reason; toString labels it ShutdownReason(...), not with the
 * class's own name.
 */
package unnamed

data class ShutdownReason2(
    val code: Int,
    val reason: String
) : BaseEngineEvent() {
    override fun toString() = "ShutdownReason(code=$code, reason=$reason)"
}
