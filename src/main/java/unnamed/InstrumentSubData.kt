/*
 * Builds its subscription key once from exchange and symbol: exchange A with symbol B gives
 * ohlcv.A.B.
 */
package unnamed

data class InstrumentSubData(val exchange: String, val symbol: String) : BaseChartData() {
    private val key: String = "ohlcv.$exchange.$symbol"

    override fun getSubscriptionKey() = key
}
