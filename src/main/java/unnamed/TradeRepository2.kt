/*
 * Trade repository built on a network helper plus account and instrument repositories. At
 * construction the helper's subscription stream is mapped through TradeMapper, shared, and
 * subscribed on the io scheduler, so the mapping stays active for the repository's lifetime.
 * cancelTrade looks up the trade, cancels it, then runs CancelCompletionAction for the id.
 * observeTrades pairs the instrument and account streams, maps each pair to trade state, and emits
 * Loading first.
 */
package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.concurrentHashMapOf
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class TradeRepository2(
    val tradeDao: TradeDao,
    val tradeNetworkHelper: TradeNetworkHelper,
    val accountRepository: AccountRepository,
    val instrumentRepository: InstrumentRepository,
    val decimalFormatter: DecimalFormatter,
) : TradeRepository {
    val cache: ConcurrentHashMap<Any, Any> = concurrentHashMapOf()

    /**
     * share lets later subscribers reuse the single upstream subscription opened in init instead
     * of starting another.
     */
    val sharedTrades: SharedObservable = tradeNetworkHelper.subscriptionStream
        .map(RxFunctionAdapter(TradeMapper(this, 2), 11))
        .share()

    init {
        sharedTrades
            .subscribeOn(Schedulers.io())
            .subscribeBy(ErrorHandler(21), CompletionHandler(12))
    }

    override fun cancelTrade(xid: UUID): PeekCompletable {
        val helper = tradeNetworkHelper
        // The lookup is subscribed on the io scheduler, and its result feeds the cancel step.
        val trade = CallableSingle(TradeLookup(14, helper, xid), 1).subscribeOn(Schedulers.io())
        val cancellation: RxCompletable = FlatMapCompletable(7, trade, RxFunctionAdapter(TradeCanceler(helper, 2), 8))
        // doOnComplete runs the action only after the cancel completes, never on error.
        return cancellation.doOnComplete(CancelCompletionAction(8, this, xid))
    }

    override fun observeTrades(exchangeId: String, accountId: UUID?, symbol: String?): SubscribeOnObservable {
        // Without a symbol the instrument side is a single None, so combineLatest still emits once
        // the account emits.
        val instrumentId = if (symbol != null) InstrumentId(exchangeId, symbol) else null
        val instrument: RxObservable = if (instrumentId != null) {
            instrumentRepository.observeInstrument(instrumentId).toObservable()
        } else {
            RxObservable.just(None)
        }
        // The cast requires AccountRepositoryImpl; any other implementation throws
        // ClassCastException.
        val account = (accountRepository as AccountRepositoryImpl).observeAccount(exchangeId, accountId)
        // Pairs the latest instrument with the latest account state
        return RxObservable.combineLatest(instrument, account, PairCombiner.instance)
            .flatMap(RxFunctionAdapter(TradeStateMapper(instrumentId, this, symbol, false, 14), 10))
            .startWith(Loading())
            .subscribeOn(Schedulers.io())
    }
}
