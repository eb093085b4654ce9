/*
 * Requests one instrument's bars remotely and turns them into a WatchlistTickerChartDrawModel for
 * the callback. load builds the request from chartSpec, maps the response and stores the
 * subscription that cancel later disposes; release does nothing.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

class ChartDataLoader(
    val instrumentId: InstrumentId,
    val requestService: InstrumentRequestService,
    val chartSpec: WatchlistTickerChartSpec,
    val timeframe: WatchlistTimeframe,
    val barLimit: Int
) : DataLoader {

    var subscription: h02? = null

    override fun cancel() {
        // Safe call: cancelling before load, or twice, does nothing extra.
        subscription?.disposeWithStack()
    }

    override fun getDataClass(): Class<*> {
        return WatchlistTickerChartDrawModel::class.java
    }

    override fun getSource(): i92 {
        return i92.REMOTE
    }

    override fun load(priority: ev7, callback: y82) {
        val chart = loadChart(
            instrumentId = instrumentId,
            chartSpec = chartSpec
        )
            .h(ss8.b)
            .map {
                val bars = it.bars
                // An empty bar list is thrown as EmptyChartException instead of producing a model.
                if (bars.isEmpty()) {
                    throw EmptyChartException()
                } else {
                    // Uses the loader's own timeframe, while the request used chartSpec.timeframe.
                    WatchlistTickerChartDrawModel(it.graphType, timeframe, bars)
                }
            }
        // Errors are wrapped in a new Exception before onLoadFailed; models go to onDataReady.
        subscription = wu9.d(chart, { callback.onLoadFailed(Exception(it)) }, callback::onDataReady)
    }

    private fun loadChart(
        instrumentId: InstrumentId,
        chartSpec: WatchlistTickerChartSpec
    ): rh9<BarsModel> {
        return requestService.requestBars(
            instrumentId = instrumentId,
            timeFrame = chartSpec.timeframe,
            barType = chartSpec.barType,
            graphType = chartSpec.graphType,
            backBars = chartSpec.barCount,
            to = null,
            prices = emptySet()
        )
    }

    override fun release() {}
}
