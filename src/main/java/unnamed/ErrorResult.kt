/*
 * Message result wrapping a Throwable; toString prints it as Error(throwable=...).
 */
package unnamed

data class ErrorResult(val throwable: Throwable) : MessageBase() {
    override fun toString() = buildErrorMessage("Error(throwable=", throwable, ")")
}
