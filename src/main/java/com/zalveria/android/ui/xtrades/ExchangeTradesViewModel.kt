/*
 * Turns one exchange instrument's trade feed into display rows. Each run pairs the latest
 * instrument with the latest trade list. It sorts the trades newest first, builds MarketTrade
 * rows, fills their text and stripe flags, and publishes them to trades on the main-thread
 * scheduler. The instrument stream also fills pairNames once, and selectedTrade carries the last
 * row of one list into the next run.
 */
package com.zalveria.android.ui.xtrades

import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.zalveria.android.ui.BaseViewModel
import org.knowm.xchange.dto.Order.OrderType
import org.knowm.xchange.dto.marketdata.Trade
import unnamed.BiFunction
import unnamed.DateFormatter
import unnamed.ExchangeCapabilities
import unnamed.Instrument
import unnamed.InstrumentUpdateAdapter
import unnamed.LiveValue
import unnamed.MarketTrade
import unnamed.Observable
import unnamed.PrecisionUtils
import unnamed.SchedulerProvider
import unnamed.TradeSide
import unnamed.ValueFormatter

class ExchangeTradesViewModel(
        private val instrumentId: ExchangeInstrumentId,
        private val instrumentUpdateAdapter: InstrumentUpdateAdapter,
        private val dateFormatter: DateFormatter
) : BaseViewModel() {
    /**
     * Last row of the previously published list, read by the next run to keep stripes continuous.
     */
    private var selectedTrade: MarketTrade? = null
    internal val trades = LiveValue<List<MarketTrade>>()
    internal val pairNames = LiveValue<Triple<String, String?, String?>>()

    fun loadTrades() {
        // Drops whatever disposables holds before a new subscription is started.
        disposables.clear()

        launch {
            val instrument = onbserveInstrument()
            val pair = createPairObservable()

            Observable.combineLatest(instrument, pair, BiFunction<Instrument, List<Trade>, List<MarketTrade>> { instrument, trades ->
                val removed = trades
                        .sortedByDescending { it.timestamp }
                        .mapIndexed { index, trade ->
                            val side: TradeSide = when (trade.type) {
                                // Any order type other than ASK or BID becomes Unspecified.
                                OrderType.ASK -> TradeSide.Ask
                                OrderType.BID -> TradeSide.Bid
                                else -> TradeSide.Unspecified
                            }

                            // Initial stripes alternate from the newest trade: rows 0, 2 and 4 are
                            // striped, rows 1 and 3 are not.
                            MarketTrade(side, trade.price, trade.tradableAmount, trade.timestamp.time, instrumentId).apply {
                                striped = index % 2 == 0
                            }
                        }

                val pxPrecision = instrument.pxPrecision
                // Amount decimals come from the smallest amount and the instrument's round lot; an
                // empty list passes null as the amount.
                val amountPrecision = PrecisionUtils.decimalPlaces(removed.minBy {
                    it.amount
                }?.amount, instrument.roundLot)

                for (trade in removed) {
                    trade.dateText = dateFormatter.format(trade.time)
                    trade.priceText = ValueFormatter.format(trade.price, pxPrecision)
                    trade.amountText = ValueFormatter.format(trade.amount, amountPrecision)
                    // The total is formatted with the price precision, not the amount precision.
                    trade.totalText = ExchangeCapabilities.formatValue(trade.id, ExchangeCapabilities.cost(trade.id, trade.amount, trade.price), pxPrecision)
                }

                // Keep the row striping aligned with the last trade of the previous list
                selectedTrade?.let { order ->
                    val index = removed.indexOf(order).takeIf { it >= 0 } ?: return@let
                    val baseStriped = order.striped
                    // Rows an even distance from the matched row copy its stripe, and odd
                    // distances get the opposite. For example, index 3 with stripe true gives row
                    // 4 false and row 1 true; Kotlin's negative remainder (-1 % 2 == -1) still
                    // counts as odd.
                    removed.forEachIndexed { i, trade ->
                        trade.striped = baseStriped?.let { !(((i - index) % 2 == 0) xor it) }
                    }
                }

                // Null when the trade list is empty.
                selectedTrade = removed.lastOrNull()
                removed
            })
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe {
                        trades.value = it
                    }
        }

    }

    private fun onbserveInstrument(): Observable<Instrument> {
        return instrumentUpdateAdapter.observeInstrument(instrumentId).doOnNext {
            // Set only while the value is still null, so later instrument emissions never change
            // it; the Triple order is pair name, second currency, then first currency.
            if (pairNames.value == null) {
                val pairName = ExchangeCapabilities.pairName(it)
                pairNames.value = Triple(pairName, it?.secondCurr, it?.firstCurr)
            }
        }
    }

    private fun createPairObservable(): Observable<List<Trade>> {
        return instrumentUpdateAdapter.observePair(instrumentId)
    }
}
