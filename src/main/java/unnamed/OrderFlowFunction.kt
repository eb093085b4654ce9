/*
 * Builds reactive pipelines that resolve orders to instruments for one exchange and account. Index
 * 0 handles a single LimitOrder: it looks up its instrument, maps it and attaches a fallback. Any
 * other index takes a list, runs each element through a new index-0 instance and collects the
 * results. The loader, exchangeId and accountId are passed unchanged from the outer instance to
 * the inner one.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

import java.util.UUID

import org.knowm.xchange.dto.Order
import org.knowm.xchange.dto.trade.LimitOrder

class OrderFlowFunction : Function1<Any?, Any?> {
    val index: Int
    val loader: OrderHistoryLoader
    val exchangeId: String
    val accountId: UUID

    constructor(loader: OrderHistoryLoader, exchangeId: String, accountId: UUID, index: Int) {
        this.index = index
        this.loader = loader
        this.exchangeId = exchangeId
        this.accountId = accountId
    }

    /**
     * Every index other than 0 selects the list branch. The argument is cast without checks, so a
     * wrong type throws ClassCastException.
     */
    public override fun invoke(p0: Any?): Any? {
        val index = this.index
        when (index) {
            0 -> {
                val order: Order = p0 as LimitOrder
                // An order without a currency pair yields an empty Maybe instead of failing.
                if (order.getCurrencyPair() == null) {
                    return EmptyMaybe.instance
                } else {
                    val currencyPair = order.getCurrencyPair()
                    val symbols = InstrumentSymbols.instance
                    // The symbol is the base code plus the counter code with no separator, so BTC
                    // and USD give BTCUSD. Together with exchangeId it forms the instrument key.
                    val symbol = currencyPair.base.getCurrencyCode() + currencyPair.counter.getCurrencyCode()
                    val loader = this.loader
                    val repository = loader.instrumentRepository
                    val exchangeId = this.exchangeId
                    val instrument = repository.findInstrument(InstrumentId(exchangeId, symbol))
                    val accountId = this.accountId
                    val mapper = OrderLambda(order, loader, accountId, exchangeId, symbol, 9)
                    val adapter = FunctionAdapter(mapper, 13)
                    val mapped = MaybeMapOperator(2, instrument, adapter)
                    val fallback = OrderFallback(order, loader, accountId, exchangeId, symbol)
                    // Combines the mapped instrument lookup with an OrderFallback built from the
                    // same order, account, exchange and symbol.
                    return MaybeFallbackOperator(mapped, fallback, 2)
                }
            }

            else -> {
                val fundings = p0 as List<*>
                val source = ObservableFactory.fromIterable(fundings)
                val loader = this.loader
                val exchangeId = this.exchangeId
                val accountId = this.accountId
                // Each list element must be a LimitOrder, because the inner instance casts it in
                // branch 0.
                val perFunding = OrderFlowFunction(loader, exchangeId, accountId, 0)
                val adapter = FunctionAdapter(perFunding, 3)
                val flattened = ObservableMapOperator(source, adapter, 1)
                val supplier = ResultSupplier(1)
                val accumulator = AccumulatorLambda(27)
                val accumulatorAdapter = FunctionAdapter(accumulator, 12)
                return ObservableCollectOperator(flattened, supplier, accumulatorAdapter)
            }
        }
    }
}
