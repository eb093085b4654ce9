package unnamed

data class OrderbookSubData(
    val exchange: String,
    val symbol: String,
) : BaseChartData() {
    /**
     * The topic is built from exchange and symbol, so equal pairs share one subscription topic.
     */
    override val topic: String = "orb.$exchange.$symbol"
}
