/*
 * Data class with one exchange id, printed as GetData(exchangeId=…).
 */
package unnamed

data class GetDataRequest(
    @JvmField val exchangeId: String,
) : AppContextHolder() {
    override fun toString(): String = "GetData(exchangeId=$exchangeId)"
}
