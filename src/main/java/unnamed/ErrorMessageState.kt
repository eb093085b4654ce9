/*
 * Message state holding error text; toString prints it as Error(errorMessage=...).
 */
package unnamed

data class ErrorMessageState(val errorMessage: String) : AbstractMessageBase() {
    override fun toString() = joinMessage("Error(errorMessage=", errorMessage, ")")
}
