/*
 * One callback whose effect is picked by caseId, working on an account repository for one xid and
 * exchange. Case 0 sends a request for a transaction id. Case 2 builds the observable transaction
 * list. Cases 1, 3, 4 and 5 push paging flags into the repository's observeEnabled and
 * observeDisabled streams. Any other case stores transactions in the database. Case 2 wires
 * further instances with cases 3 and 0 into its stream, so the cases work together.
 */
package unnamed

import com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto
import java.util.UUID
import java.util.concurrent.TimeUnit

class WalletSyncAction(

    private val repository: AccountRepositoryImpl,
    private val xid: UUID,
    private val exchangeId: String,
    private val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Takes exchangeId before xid, unlike the primary constructor, and always selects case 2.
     */
    constructor(
        repository: AccountRepositoryImpl,
        exchangeId: String,
        xid: UUID,
    ) : this(repository, xid, exchangeId, 2)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val txId = p1 as String
                // Only cases 0 and 2 return a value; the rest return Unit.
                return repository.privateRequestService.sendRequest(exchangeId, xid, txId)
            }
            1 -> {
                val transactions = p1 as List<*>
                // Emits true only when exactly 50 items arrive. For example, 50 gives true, and 49
                // or 51 gives false.
                repository.observeEnabled(exchangeId, xid)
                    .onNext(transactions.size == 50)
            }
            2 -> {
                val account = p1 as AccountRecord
                val accountXid = account.xid
                val networkFetch = repository.networkHelper.networkFetch(accountXid, exchangeId)
                val cachedTransactions = repository.dbHelper.getRecentTransactionsTask(accountXid, exchangeId)
                // startWith(Unit) lets combineLatest emit the cached transactions before any
                // shared update arrives.
                val localUpdates = Observable.combineLatest(
                    cachedTransactions,
                    repository.sharedUpdates.startWith(Unit),
                    AlertListState(26),
                )
                // Every emitted page updates the "more pages" flag; DisposeAction runs on dispose.
                val pagedTransactions = ObservableHook(
                    DoOnEachObservable(
                        networkFetch.andThen(localUpdates),
                        ConsumerAdapter(WalletSyncAction(repository, accountXid, exchangeId, 3), 23),
                        RxFunctions.emptyConsumer,
                        RxFunctions.emptyAction,
                    ),
                    RxFunctions.emptyConsumer,
                    DisposeAction(repository, accountXid, exchangeId, 0),
                    2,
                )
                val unit = TimeUnit.MILLISECONDS
                // Pairs each page with both flags. The 50 ms debounce merges bursts, such as a
                // page and a flag change, into one emission.
                val combined = Observable.combineLatest(
                    pagedTransactions,
                    repository.observeDisabled(exchangeId, xid),
                    repository.observeEnabled(exchangeId, xid),
                    ArgumentKey.toTriple,
                ).debounceMillis(50L)
                return MappedObservable(
                    combined,
                    FunctionAdapter(ObserverFunctionL(account, repository, exchangeId, false, 18), 28),
                    3,
                )
            }
            3 -> {
                val transactions = p1 as List<*>
                // True when the count is a multiple of 50. For example, 100 gives true, 120 gives
                // false, and 0 also gives true.
                repository.observeEnabled(exchangeId, xid)
                    .onNext(transactions.size % 50 == 0)
            }
            4 -> {
                val transactions = p1 as List<*>
                // Can only switch the flag off. For example, 49 items emit false, while 50 items
                // emit nothing.
                if (transactions.size < 50) {
                    repository.observeEnabled(exchangeId, xid).onNext(false)
                }
            }
            5 -> {
                val nm = p1 as Disposable2
                // Sets the disabled flag to true; the argument is only cast.
                repository.observeDisabled(exchangeId, xid).onNext(true)
            }
            else -> {
                val transactions = p1 as List<TransactionDto>
                repository.dbHelper.run {
                    // DTOs for which toModel returns null are dropped. The rest go to
                    // dbHelper.transaction in one call.
                    transaction(transactions.mapNotNull {
                        it.toModel(
                            xid,
                            repository.decimalFormatter,
                            repository.dateFormatter,
                        )
                    }, xid, exchangeId)
                }
            }
        }
        return Unit
    }
}
