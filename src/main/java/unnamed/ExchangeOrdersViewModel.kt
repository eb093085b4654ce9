package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.Optional
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.Entity
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.ZoneId
import java.util.UUID

class ExchangeOrdersViewModel(
    intentOrderId: UUID?,
    exchangeId: String,
    instrumentId: String?,
    accountRepository: AccountRepository,
    private val orderRepository: OrderRepository,
    private val dateFormatter: DateFormatter,
    private val decimalFormatter: DecimalFormatter,
) : ActionStateViewModel() {

    /** The ids of the orders selected in the list's selection (action) mode. */
    private val selection = BehaviorSubject.createDefault(emptySet<Long>())

    /** The list's search: whether it is open and what it looks for. */
    private val search = BehaviorSubject.createDefault(OrderSearch(false, null))

    val resultLiveData = MutableLiveData<Resource<ExchangeOrderGroupUiModel>>()

    /** The account whose orders are listed: intentOrderId, or the exchange's default account. */
    private val account = accountRepository.observeAccount(exchangeId, intentOrderId).success()
        .distinctUntilChanged { old, new -> old.xid == new.xid }
        .replay(1)
        .refCount()

    /**
     * Emits only after order details, loading and error have each emitted at least once;
     * distinctUntilChanged drops repeated values so the summary is rebuilt only on a real change.
     */
    val summaryState: LiveData<Resource<ExchangeOrderGroupUiModel>> = Observables.combineLatest(
        account
            .switchMap { orderRepository.observeOrders(exchangeId, it.xid, instrumentId) }
            .observeOn(Schedulers.computation())
            .distinctUntilChanged(),
        loadingState.observeOn(Schedulers.computation())
            .distinctUntilChanged(),
        errorState.observeOn(Schedulers.computation())
            .distinctUntilChanged(),
        account,
        Observables.combineLatest(selection, search)
    ) { orderDetails, loading, error, account, (selected, search) -> combineSummary(orderDetails, loading, error, account.xid, selected, search) }
        .toLiveData()

    /**
     * Whether the listed orders can be cancelled: the account's cancelOrder permission. It shows the
     * list menu's cancel and turns on the rows' selection and more buttons (the fragment's observer).
     */
    val isCancelAllowed: LiveData<Boolean> = account.map { accountRecord(it).permissions.cancelOrder }.toLiveData()

    /**
     * Account loading is subscribed on the io scheduler before reaching the LiveData.
     */
    val accountState = accountRepository.observeAccount(exchangeId, intentOrderId)
        .subscribeOn(Schedulers.io())
        .toLiveData()

    fun cancelOrders(orders: List<OrderDto>) {
        // Added to disposables so the request is disposed with the view model; completion and
        // failure are reported through onSucceed and onError.
        onStarted()
        disposables.add(
            account.firstOrError().flatMapCompletable { orderRepository.loadOrders(it.xid, orders) }.subscribeBy(
                onError = ::onError,
                onComplete = ::onSucceed
            )
        )
    }

    /** Cancels the listed orders among [orders] (their order ids or list rows); the list's "cancel all" passes every one. */
    fun cancelOrders(orders: List<*>, cancelAll: Boolean) {
        val listed = summaryState.value?.data?.orders.orEmpty()
        val ids = orders.map { (it as? OrderItem)?.orderId ?: it }.toSet()
        cancelOrders(if (cancelAll && orders.isEmpty()) listed else listed.filter { it.orderId in ids })
    }

    /** Selects (or unselects) the given rows' orders in the selection mode. */
    fun selectOrders(orders: List<*>, select: Boolean) {
        val ids = orders.mapNotNull { (it as? OrderItem)?.id }
        val current = selection.value.orEmpty()
        selection.onNext(if (select) current + ids else current - ids.toSet())
    }

    fun setExpanded(expanded: Boolean) {
        search.onNext(OrderSearch(expanded, if (expanded) search.value?.query else null))
    }

    fun setSearchQuery(query: String?) {
        search.onNext(OrderSearch(search.value?.expanded ?: false, query))
    }

    fun clearSelection() {
        selection.onNext(emptySet())
    }

    /** Leaving the selection mode drops the selection. */
    fun setActionMode(isActionMode: Boolean) {
        if (!isActionMode) clearSelection()
    }

    fun trackScreen(instrumentId: InstrumentId, screen: Analytics.Screen) {
        trackInstrumentScreen(instrumentId, screen)
    }

    private fun combineSummary(
        orders: Resource<List<OrderDto>>,
        isCancelling: Boolean,
        cancelError: Optional<Throwable>,
        xid: UUID,
        selected: Set<Long>,
        search: OrderSearch,
    ): Resource<ExchangeOrderGroupUiModel> =
        orders.mapData { all ->
            // A blank query lets every order through, else those whose symbol matches it.
            val query = search.query?.trim().orEmpty()
            val shown = if (query.isEmpty()) all else all.filter { order ->
                listOfNotNull(order.symbolTitle, order.instrumentId?.symbol).any { it.contains(query, ignoreCase = true) }
            }
            ExchangeOrderGroupUiModel(shown, isCancelling, cancelError.toNullable(), rows(shown, orders, xid, selected), selected.size,
                all.size, search.expanded, search.query)
        }

    private data class OrderSearch(val expanded: Boolean, val query: String?)

    /**
     * The list's rows: the count row, then each day's header and its orders, newest day first;
     * the selected orders marked.
     */
    private fun rows(orders: List<OrderDto>, resource: Resource<*>, xid: UUID, selected: Set<Long>): List<ListRow> {
        val items = orders.mapNotNull { it.toModel(decimalFormatter, dateFormatter, xid) }
        if (items.isEmpty()) return emptyList()
        val rows = ArrayList<ListRow>()
        rows.add(SizeItem(items.size, items, items.all { it.id in selected }, isLoading = resource is Loading,
            error = (resource as? Failure)?.throwable))
        val days = with(Entity) { items.sortedByDescending { it.time }.groupByStartOfDay { it.time.time } }
        for ((day, byDay) in days) {
            val time = day.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            rows.add(DateItem(dateFormatter.formatDateWithWeekdayShort(time), byDay, byDay.all { it.id in selected }))
            byDay.forEach { rows.add(AlertRow(it, it.id in selected)) }
        }
        return rows
    }
}

/** The open orders as the order list shows them, with the state of a running cancel. */
data class ExchangeOrderGroupUiModel(
    val orders: List<OrderDto>,
    val isCancelling: Boolean,
    val cancelError: Throwable?,
    val items: List<ListRow> = emptyList(),
    val selectedCount: Int = 0,
    /** How many open orders there are, the search aside. */
    val itemCount: Int = orders.size,
    val isSearching: Boolean = false,
    val searchQuery: String? = null,
)
