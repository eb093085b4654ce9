/*
 * Subscription topic for one symbol's orderbook on an exchange, formed as orb.exchange.symbol.
 */
package unnamed

data class OrderbookSubData(
    val exchange: String,
    val symbol: String,
) : BaseChartData() {
    private val topic: String = "orb.$exchange.$symbol"

    override fun getSubscriptionKey() = topic
}
