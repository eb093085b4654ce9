/*
 * Builds the wallet selection screen state for one instrument. It combines the instrument, its
 * exchange accounts and per-account order pages into one live stream of `WalletSelectUiModel`.
 * Each combined emission is turned into sorted wallet rows, and each row carries a short preview
 * of that account's orders. The preview ends in a "show all", "load more", error or shimmer entry,
 * chosen by the page's state. A separate background subscription keeps `orders` in step with the
 * account list, and `updateColor` writes a wallet colour back through the same repository.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.toLiveData
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

internal class InstrumentDetailsViewModel(
    private val instrumentId: InstrumentId,
    xid: UUID?,
    private val exchange: String?,
    private val action: InstrumentScreenArgs,
    private val accountRepository: AccountRepository,
    private val balanceRepository: BalanceRepository,
    instrumentRepository: InstrumentRepository,
    private val decimalFormatter: DecimalFormatter
) : BaseViewModel() {
    /**
     * Filled only by the `observeAccounts` subscription on the io scheduler. Reading it before the
     * first emission throws `UninitializedPropertyAccessException`.
     */
    lateinit var orders: List<AccountRecord>
    /**
     * Emits a new model each time any of the three combined sources emits, but only after all
     * three have emitted at least once.
     */
    val liveData: LiveData<Resource<WalletSelectUiModel>>

    init {
        val instrument = instrumentRepository.getInstrument(instrumentId).toObservable()
        val accounts = accountRepository.getAccounts(instrumentId.exchange).success()
        // Order pages are keyed by account id and looked up per wallet in `buildState`. An account
        // with no entry gets an empty order list.
        val orderPages = accountRepository.getOrderPages(instrumentId.exchange, xid)
        // The `switchMap` wraps one synchronous value, so it acts as a plain map. A failed or
        // loading accounts resource passes through `mapData` without calling `buildState`.
        liveData = Observables
            .combineLatest(instrument, accounts, orderPages)
            .switchMap { (ins, accountList, pages) ->
                Observable.just(
                    accountList.mapData { accountData ->
                        buildState(
                            accountData, pages, xid,
                            ins.currencies, ins.base.value, ins.quote.value, ins.base.value, ins.quote.value
                        )
                    }
                )
            }
            .toLiveData()
        // Added to `disposables` so the base view model can release it along with its other
        // subscriptions.
        disposables += accountRepository.observeAccounts()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onNext = { orders = it })
    }

    /**
     * Fire-and-forget: the write runs on the io scheduler, and errors are only logged. The updated
     * colour reaches the screen only if the repository streams emit again.
     */
    fun updateColor(xid: UUID, color: Color) {
        accountRepository
            .setColor(xid, color)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = Logger::e)
    }

    /**
     * Turns one snapshot of accounts and their order pages into the screen model. The instrument's
     * base value is passed as both `base` and `baseItem`, and the quote value as both `quote` and
     * `quoteItem`.
     */
    private fun buildState(
        accounts: List<AccountRecord>,
        orderPages: Map<String, Resource<Page<OrderRecord2>>>,
        xid: UUID?,
        instrumentCurrencies: List<CurrencyId>,
        base: String,
        quote: String?,
        baseItem: String,
        quoteItem: String?,
    ): WalletSelectUiModel {
        // With exactly one account, every row gets `single = true`.
        val hasSingle = accounts.size == 1
        // Sort by label (case-insensitive), then type, then currency
        val sortedAccounts = accounts.sortedWith(
            compareBy(
                { it.accountLabel.lowercase() },
                { it.accountType },
                { it.currency }
            )
        )
        // Each account gets one `WalletItem`. For its orders, a failed page resource becomes a
        // single error entry, and a success yields the built list. Any other state shows its data
        // if present, or else one shimmer placeholder.
        val wallets = sortedAccounts
            .map { account ->
                val orderBooks = orderPages[account.id]
                val orderBookItems = orderBooks
                    ?.mapData { page ->
                        val orderPrepare = page
                            .data
                            .map {
                                // Each order row shows the instrument pair together with the
                                // order's side and quantity.
                                OrderPreviewItem(
                                    id = it.id,
                                    account = account.id,
                                    fromTo = OrderPreviewItem.FromTo(
                                        baseItem, quoteItem
                                    ),
                                    side = it.side,
                                    from = it.qty,
                                )
                            }
                            .takeIf { it.isNotEmpty() }
                            ?.takeIf { baseItem != null && quoteItem != null }
                        when {
                            // This branch is checked first. A page with no orders therefore yields
                            // an empty list, even when it also carries failures.
                            orderPrepare == null -> emptyList()
                            // A page whose failures are all FileNotFoundException ends
                            // here with no items; only pages whose failures include something
                            // other than FileNotFoundException reach the next branch.
                            page.failures.isNotEmpty() &&
                                page.failures.all { it is java.io.FileNotFoundException } ->
                                emptyList()

                            // Only the first recorded failure is shown.
                            page.failures.isNotEmpty() -> listOf(
                                MyTransactionsError(page.failures.firstOrNull())
                            )

                            // Example: with 5 orders loaded and `totalCount` 5, the list is the 5
                            // rows plus a `MyTransactionsItem` link.
                            page.totalCount <= orderPrepare.count() ->
                                buildList {
                                    orderPrepare.forEach { order ->
                                        add(order)
                                    }
                                    add(
                                        MyTransactionsItem(
                                            instrument = instrumentCurrencies.joinToString(),
                                            xid = xid,
                                            account = account.id
                                        )
                                    )
                                }

                            else ->
                                buildList {
                                    orderPrepare.forEach { order ->
                                        add(order)
                                    }
                                    // Example: with 5 rows loaded and `totalCount` 12,
                                    // `leftToLoad` is 12 − 5 = 7.
                                    add(
                                        MyTransactionsMore(
                                            instrument = instrumentCurrencies.joinToString(),
                                            xid = xid,
                                            account = account.id,
                                            leftToLoad = page.totalCount - orderPrepare.size
                                        )
                                    )
                                }
                        }
                    }
                    ?.let { items ->
                        when (items) {
                            is Failure -> listOf(MyTransactionsError(items.throwable))
                            is Success -> items.data
                            else -> items.data ?: listOf(OrderPreviewShimmer)
                        }
                    }
                    ?: emptyList()

                WalletItem(
                    id = account.id,
                    currency = account.currency,
                    accountType = account.accountType,
                    label = account.accountLabel,
                    balanceValue = account.balanceValue,
                    color = account.color,
                    hidden = account.isHidden,
                    active = account.isActive,
                    single = hasSingle,
                    orders = orderBookItems,
                    action = action,
                )
            }
        val list = mutableListOf<WalletItem>()
        // Both actions currently add all wallets in sorted order, so the result is the same for
        // SEND and SWAP.
        when (action) {
            InstrumentScreenArgs.SEND -> {
                list.addAll(wallets)
            }

            InstrumentScreenArgs.SWAP -> {
                list.addAll(wallets)
            }
        }
        // The screen currency is the instrument's base value.
        return WalletSelectUiModel(
            currency = base,
            walletItems = list
        )
    }
}
