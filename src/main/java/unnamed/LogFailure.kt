/*
 * Action that wraps a throwable; toString puts LogFailure(throwable=...) around the throwable's
 * own string.
 */
package unnamed

internal data class LogFailure(val throwable: Throwable) : Action3() {
    override fun toString(): String {
        val throwable = throwable
        return buildString {
            append("LogFailure(throwable=")
            append(throwable)
            append(')')
        }
    }
}
