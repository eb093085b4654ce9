/*
 * Help event for one exchange, printed as GetHelp(exchangeId=…).
 */
package unnamed

data class GetHelpEvent(val exchangeId: String) : AppContextHolder() {
    override fun toString() = "GetHelp(exchangeId=$exchangeId)"
}
