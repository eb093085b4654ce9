package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.order.list.data.model.OrderDto
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.Optional
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class ExchangeOrdersViewModel(
    intentOrderId: UUID?,
    exchangeId: String,
    instrumentId: String?,
    accountRepository: AccountRepository,
    private val orderRepository: OrderRepository,
    private val dateFormatter: DateFormatter,
) : BaseViewModel2() {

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
            .distinctUntilChanged()
    ) { orderDetails, loading, error -> combineSummary(orderDetails, loading, error) }
        .toLiveData()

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

    private fun combineSummary(
        orders: Resource<List<OrderDto>>,
        isCancelling: Boolean,
        cancelError: Optional<Throwable>,
    ): Resource<ExchangeOrderGroupUiModel> =
        orders.mapData { ExchangeOrderGroupUiModel(it, isCancelling, cancelError.toNullable()) }
}

/** The open orders as the order list shows them, with the state of a running cancel. */
data class ExchangeOrderGroupUiModel(
    val orders: List<OrderDto>,
    val isCancelling: Boolean,
    val cancelError: Throwable?,
)
