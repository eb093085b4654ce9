/*
 * Exchange action whose describe() gives the nullable group, not the name.
 */
package unnamed

data class Exchange(val group: String?, val name: String, val exchangeId: String) : ExchangeAction() {
    override fun describe(): String? = group
}
