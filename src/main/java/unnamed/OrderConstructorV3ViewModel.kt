/*
 * Backs the order constructor screen. Form events from placeOrder go into actionSink, run through
 * the order constructor loop, and each resulting state is mapped with the decimal formatter into
 * an OrderFormActionModel that is posted to mutableState. The loop starts from a Loading resource
 * and one InitialLoadEffect built from the screen, deposit segment and uuid arguments. The other
 * LiveData streams expose place-order, submit, error, success and promo events to the view.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import java.math.BigDecimal
import java.util.UUID

internal class OrderConstructorV3ViewModel(
    uuid: UUID?,
    initialScreen: Analytics.Screen,
    private val instrumentId: InstrumentId,
    targetDepositSegment: BigDecimal?,
    orderConstructorLoopFactory: OrderConstructorLoopFactory,
    private val decimalFormatter: DecimalFormatter,
    private val orderConstructorRelay: OrderConstructorRelay,
    private val orderConstructorRepository: OrderConstructorRepository,
    promoEventRepository: PromoEventRepository
) : BaseViewModel() {

    /**
     * This is the only input to the loop; every FormUpdateEvent sent here becomes a loop event.
     */
    private val actionSink = ActionEventSink.create<FormUpdateEvent>()

    val formStateSource = PublishLiveData<FormListModel>()

    /**
     * This property starts null and is not set from the constructor uuid, which only feeds the
     * initial effect.
     */
    var uuid: UUID? = null

    private var form: OrderForm? = null

    var pendingOrderVolume: String? = null
    var pendingOrderPrice: String? = null

    /**
     * The read-only view of formStateSource, so observers cannot publish into it.
     */
    val formState: LiveData<FormListModel> = formStateSource

    val mutableState: MutableLiveData<OrderFormActionModel>

    init {
        // The model is built in a local variable because the val mutableState can only be assigned
        // once, after the subscription is set up.
        val data = MutableLiveData<OrderFormActionModel>()
        // Runs the order constructor loop from a loading state and posts every mapped state.
        addDisposable(
            disposables,
            actionSink
                .compose(
                    OrderConstructorLoopTransformer(
                        orderConstructorLoopFactory,
                        Loading(),
                        setOf(InitialLoadEffect(initialScreen, targetDepositSegment, uuid))
                    )
                )
                .map { state -> OrderFormActionModel(state, decimalFormatter) }
                .subscribeBy(onError = { error -> error.printStackTrace() }, onNext = data::postValue)
        )
        // postValue in the subscriber hands each model to the main thread, so observers of
        // mutableState may see only the latest of values posted in quick succession.
        mutableState = data
    }

    private val placeOrderEventsSource = PublishLiveData<Screen>()

    val placeOrderEvents: LiveData<Screen> = placeOrderEventsSource

    val orderSubmittedEvents = PublishLiveData<Double>()

    val errorEvents = PublishLiveData<UserErrorInfo>()

    private val successEventsSource = PublishLiveData<OrderType>()

    val successEvents: LiveData<OrderType> = successEventsSource

    /**
     * Promo events are fetched for the exchange of this instrument only.
     */
    val promoEvents: LiveData<*> =
        promoEventRepository.getPromoEvents(instrumentId.exchange).toLiveData()

    private var isLoaded = false

    /**
     * The chosen side reaches the loop as an OnPlaceOrderClicked event through actionSink.
     */
    fun placeOrder(orderSide: OrderSide) = actionSink.accept(OnPlaceOrderClicked(orderSide))
}
