/*
 * Pairs a session status with an id that may be null.
 */
package unnamed

internal class SessionStatusHolder(
    val id: String?,
    val status: SessionStatus
)
