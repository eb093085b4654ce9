/*
 * Keys a bid/ask subscription by exchange and symbol; for example, "ex" and "s" give
 * "bidask.ex.s".
 */
package unnamed

data class BidAskSubData(val exchange: String, val symbol: String) : BaseChartData() {
    private val channel = "bidask.$exchange.$symbol"

    override fun getSubscriptionKey() = channel
}
