package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    val resultLiveData = MutableLiveData<Model<ExchangeOrderDetailsUiModel>>()

    /**
     * Emits only after order details, loading and error have each emitted at least once;
     * distinctUntilChanged drops repeated values so the summary is rebuilt only on a real change.
     */
    val summaryState: LiveData<Model<ExchangeOrderGroupUiModel>> = Observables.combineLatest(
        orderRepository
            .observeOrderDetails(exchangeId, intentOrderId, instrumentId)
            .observeOn(Schedulers.computation())
            .distinctUntilChanged(),
        loadingState.observeOn(Schedulers.computation())
            .distinctUntilChanged(),
        errorState.observeOn(Schedulers.computation())
            .distinctUntilChanged()
    ) { orderDetails, loading, error -> combineSummary(orderDetails, loading, error) }
        .toLiveData()

    /**
     * Account loading is subscribed on the io scheduler and each account is mapped through
     * toAccountState before reaching the LiveData.
     */
    val accountState = accountRepository.observeAccount(exchangeId, intentOrderId)
        .map(::toAccountState)
        .subscribeOn(Schedulers.io())
        .toLiveData()

    fun cancelOrders(orders: List<OrderModel2>) {
        // Added to disposables so the request is disposed with the view model; completion and
        // failure are reported through onSucceed and onError.
        disposables.add(
            orderRepository.loadOrders(orders).subscribeBy(
                onError = ::onError,
                onComplete = ::onSucceed
            )
        )
    }
}
