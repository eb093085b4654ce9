package unnamed

import com.zalveria.android.model.GraphDataDescription

/** What the coin overview's chart shows: the [period] and the chart of the coin's instrument in it. */
data class CoinChartData(val period: CoinChartPeriod, val chartData: Chart) {

    /**
     * The instrument (its price precision and tick), what its bars were asked for and the bars;
     * [reload] makes the chart start over with them.
     */
    data class Chart(
        val instrument: InstrumentSnapshotModel,
        val description: GraphDataDescription,
        val bars: GraphData,
        val reload: Boolean = true,
    )
}
