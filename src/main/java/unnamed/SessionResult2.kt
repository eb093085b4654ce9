/*
 * Wraps a Session as a ResultBase, printed under the name Result.
 */
package unnamed

internal data class SessionResult2(val session: Session) : ResultBase() {
    override fun toString(): String = "Result(session=$session)"
}
