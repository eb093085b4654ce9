/*
 * Builds the displayed order book for one instrument from four streams: a price-shift value,
 * instrument updates, order book changes and account updates. Each combined emission recomputes
 * the price precision and builds rows with a spread row between asks and bids. It then formats
 * every non-spread row using a lot derived from the lowest row price and posts the list to
 * orderRows on SchedulerProvider's scheduler. Instrument emissions also set instrument and, once,
 * title.
 */
package com.zalveria.android.ui.orderbook

import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.zalveria.android.ui.BaseViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import unnamed.AccountUpdateAdapter
import unnamed.ExchangeCapabilities
import unnamed.Instrument
import unnamed.InstrumentUpdateAdapter
import unnamed.MutableValue
import unnamed.OrderbookPreferences
import unnamed.OrderbookRow
import unnamed.PriceRounding
import unnamed.RoundLot
import unnamed.RowType
import unnamed.SchedulerProvider
import unnamed.ValueFormatter

class OrderbookViewModel(
    private val instrumentId: ExchangeInstrumentId,
    private val instrumentUpdateAdapter: InstrumentUpdateAdapter,
    private val accountUpdateAdapter: AccountUpdateAdapter,
    private val orderbookPreferences: OrderbookPreferences
) : BaseViewModel(), OrderbookPreferences by orderbookPreferences {

    /**
     * Holds the latest row list and is written only by the subscription in observeOrderbook.
     */
    internal val orderRows = MutableValue<List<OrderbookRow>>()

    internal val instrument = MutableValue<Instrument>()
    internal val title = MutableValue<Triple<String?, String?, String>>()
    /**
     * Rewritten inside the combine lambda on each emission and compared with its previous value
     * there.
     */
    private var precision = 0
    private var priceShift = 0
    /**
     * Seeded with (0, 0) because both fields start at zero, and refreshed only when precision
     * changes.
     */
    private val precisionShift = MutableValue<Pair<Int, Int>>().apply { value = Pair(priceShift, precision) }
    /**
     * Emits 0 at once so combineLatest has a shift value and is not held back waiting for one.
     */
    private val priceShiftSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(priceShift)

    fun observeOrderbook() {
        launch {
            // Emits nothing until all four sources have emitted at least once, then emits again
            // whenever any of them does.
            Observables.combineLatest(
                    priceShiftSubject, onbserveInstrument(), observeInstrumentChanges(), observeAccountUpdates()
            ) { priceShift, currentInstrument, orderBook, orders ->

                val previousPrecision = precision

                // Falls back to 0 when the instrument has no current price or rounding returns
                // null.
                precision = currentInstrument.currentPrice?.let {
                    PriceRounding.round(it, currentInstrument.pxPrecision)?.precision() ?: 0
                } ?: 0

                if (precision != previousPrecision) {
                    updatePrecisionShift()
                }

                val depth = orderbookPreferences.orderbookDepth
                val pxPrecision: Int = currentInstrument.pxPrecision

                // The lambda builds the spread row placed between asks and bids
                val result = PriceRounding.buildRows(orderBook, depth, pxPrecision,
                        priceShift, orders, instrumentId) { spread ->
                    OrderbookRow(RowType.Spread, PriceRounding.round(spread.first, currentInstrument.pxPrecision),
                            PriceRounding.round(spread.second, 2), instrumentId)
                }

                // Takes the lowest-priced non-spread row; on an empty list this is null, and the
                // null price goes into RoundLot.of.
                val instrumentPrice = result.asSequence().filter { row -> row.type != RowType.Spread }.minByOrNull { it.price }
                val lot = currentInstrument.roundLot

                val roundLot = RoundLot.of(instrumentPrice?.price, lot)

                // The spread row is skipped, so it keeps the values rounded in the lambda above
                // and gets no formatted price or amount.
                result.filter { row -> row.type != RowType.Spread }.forEach {
                    it.formattedPrice = ValueFormatter.format(it.price, roundLot)
                    it.formattedAmount = ValueFormatter.format(it.amount, roundLot)
                }


                result
            }.observeOn(SchedulerProvider.scheduler())
                    .subscribe { orderRows.set(it) }
        }
    }

    private fun updatePrecisionShift() = precisionShift.set(Pair(priceShift, precision))

    private fun onbserveInstrument() : Observable<Instrument> {
        return instrumentUpdateAdapter.observe(instrumentId).doOnNext {
            // Only the first instrument emission sets the title, because later emissions find it
            // already non-null.
            if (title.value == null) {
                val current = ExchangeCapabilities.titleOf(it)
                title.set(Triple(it?.secondCurr, it?.firstCurr, current))
            }

            instrument.set(it)
        }
    }

    private fun observeInstrumentChanges() = instrumentUpdateAdapter.changes(instrumentId)

    private fun observeAccountUpdates() = accountUpdateAdapter.observe(instrumentId)
}
