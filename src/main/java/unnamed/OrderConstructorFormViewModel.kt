package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormDataRequestDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormResponse
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputRequest
import com.zalveria.android.feature.order.list.data.model.SetLeverageRequest
import com.zalveria.android.feature.order.list.data.model.SetMarginModeRequest
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.toLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * The order form's view model, as OrderConstructorV3Fragment calls it (the listed
 * unnamed/OrderConstructorV3ViewModel.kt is another version): the form the server describes for the
 * instrument and account (getOrderFormXidReq, asked again with the changed field when a field
 * reloads the form), the user's input through [actions], the order placed with the form's values
 * (placeFormOrderReq), and the input saved when the form is left unsent (saveFormInputReq).
 */
class OrderConstructorV3ViewModel(
    xid: UUID?,
    val instrumentId: InstrumentId,
    private val initialPrice: BigDecimal?,
    private val screen: Analytics.Screen,
    accountRepository: AccountRepository,
    private val requestService: RequestService,
    private val token: Single<String>,
    private val context: Context,
    instrumentRepository: InstrumentRepository,
    balanceRepository: BalanceRepository,
) : BaseViewModel() {

    /** The account the order is placed on: the given one, or the exchange's default account. */
    private val account = accountRepository.observeAccount(instrumentId.exchange, xid).success().firstOrError()
        .map { it.xid }.doOnSuccess { accountXid = it }.cache()

    private var accountXid: UUID? = null

    private var form: OrderForm? = null
    private var formChanged = false

    /** The last form request: an answer to an earlier one is dropped. */
    private var loadSeq = 0

    /** The fields edited since the last form request was sent: the answer keeps their values. */
    private val editsSinceLoad = LinkedHashMap<String, FormField>()

    /** The list or date field whose picker is showing. */
    var currentFieldId: String? = null

    var pinned = false
        private set
    var confirmationEnabled = true
        private set

    val formEvents: LiveData<OrderForm> = MutableLiveData()

    /** True while the form loads or an order is being placed. */
    val priceEvents: LiveData<Boolean> = MutableLiveData()

    /** Whether the form's controls work: the account is known. */
    val accountEvents: LiveData<Boolean> = MutableLiveData()

    /** The last error to show; null when there is none. */
    val errorState: LiveData<String?> = MutableLiveData()

    /** An order was accepted: the form closes (or stays, when pinned). */
    val closeEvents: LiveData<Unit> = MutableLiveData()

    /** A list field's picker: its title and the options (id to label). */
    val selectorEvents: LiveData<Pair<String, List<Pair<String, String>>>> = MutableLiveData()

    /** The form's price fields, for the chart's order lines. */
    val priceLines: LiveData<List<OrderFormDecimal>> = MutableLiveData()

    val actions = Consumer<OrderFormEvent> { event -> onEvent(event) }

    /** The input stays to be saved when the form is left: changed and not sent. */
    val hasPendingOrder: Boolean
        get() = formChanged

    val pendingOrderId: UUID?
        get() = accountXid

    val pendingForm: OrderForm?
        get() = form

    /** Saves a form's input for the account and instrument (saveFormInputReq), to be offered again next time. */
    val orderAcceptorHandle = OrderFormInputSaver { orderId, instrumentId, form ->
        token.flatMap<IncomingEvent> { send(SaveOrderFormInputRequest(orderId, SaveOrderFormInputDto(instrumentId.exchange, instrumentId.symbol, form.values()), it)) }
            .ignoreElement()
            .doOnComplete { formChanged = false }
    }

    /** The instrument's last price, while the form shows: the price row's percent steps start from it. */
    val lastPrice: LiveData<BigDecimal> = instrumentRepository.observeSnapshot(instrumentId).success()
        .filter { it.currentPrice != null }.map { it.currentPrice!! }.toLiveData()

    /** The account's available balances by asset, summed over its wallets, while the form shows: the amount row's shares are of these. */
    val balances: LiveData<Map<String, BigDecimal>> = account.flatMapObservable { balanceRepository.observeBalances(instrumentId.exchange, it) }.success()
        .map { dto ->
            dto.wallets.orEmpty().flatMap { it.balances.orEmpty() }.filter { it.asset != null }
                .groupBy({ it.asset!! }, { it.sourceAssetBalance?.available ?: BigDecimal.ZERO })
                .mapValues { (_, amounts) -> amounts.fold(BigDecimal.ZERO, BigDecimal::add) }
        }.toLiveData()

    init {
        fetchOrderBook()
    }

    /** Loads the form again (the error row's retry). */
    fun fetchOrderBook() = loadForm(null, null)

    fun logScreen(instrumentId: InstrumentId, screen: Analytics.Screen) = trackInstrumentScreen(instrumentId, screen)

    /**
     * Places the order on [side] with the form's values. Mandatory fields left empty are marked
     * and nothing is sent.
     */
    fun sendOrder(side: OrderSide) {
        val current = form ?: return
        var missing = false
        val checked = current.mapFormFields { field ->
            if (field.mandatory && field.isEmptyValue()) { missing = true; field.withMandatoryError() } else field.clearMandatoryError()
        }
        if (missing) {
            emitForm(checked)
            errorState.post(context.getString(R.string.order_constructor_mandatory_not_filled))
            return
        }
        priceEvents.post(true)
        disposables.add(
            account.zipWith(token, ::Pair)
                .flatMap<IncomingEvent> { (xid, token) ->
                    send(PlaceFormOrderRequest(xid, PlaceFormOrderDto(instrumentId.exchange, instrumentId.symbol, screen.key, current.values(), side), token))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        formChanged = false
                        priceEvents.post(false)
                        errorState.post(null)
                        closeEvents.post(Unit)
                    },
                    onError = ::showError,
                )
        )
    }

    private fun onEvent(event: OrderFormEvent) {
        val current = form ?: return
        when (event) {
            is FieldValueChanged -> changeField(current, event.fieldId) { field ->
                when (field) {
                    is OrderFormDecimal -> field.copy(value = event.value?.toBigDecimalOrNull(), lastEventSource = null)
                    is OrderFormTextInput -> field.copy(value = event.value)
                    is OrderFormList -> field.copy(value = event.value)
                    is DateField -> field.copy(value = event.value?.toLongOrNull()?.let(::Date))
                    else -> field
                }
            }
            is FieldToggled -> changeField(current, event.fieldId) { (it as? OrderFormCheckBox)?.copy(value = event.checked) ?: it }
            is ValuesFieldUpdate -> changeField(current, event.fieldId) {
                (it as? OrderFormDecimal)?.copy(value = event.value.setScale(it.precision, java.math.RoundingMode.DOWN), lastEventSource = InputSource.Button) ?: it
            }
            is PriceStepped -> changeField(current, event.fieldId) { field ->
                (field as? OrderFormDecimal)?.let {
                    it.copy(value = (it.value ?: BigDecimal.ZERO).add(it.increment.multiply(BigDecimal(event.step))).max(BigDecimal.ZERO),
                        lastEventSource = InputSource.Button)
                } ?: field
            }
            is SelectorRequested -> {
                currentFieldId = event.fieldId
                val options = (current.firstOrNull { it.id == event.fieldId } as? OrderFormList)?.options.orEmpty()
                selectorEvents.post(event.title to options.map { it.id to it.label })
            }
            is PinnedChanged -> pinned = event.pinned
            is ConfirmationChanged -> confirmationEnabled = event.enabled
            is ListFieldChange -> changeField(current, event.fieldId) { (it as? OrderFormList)?.copy(value = event.value) ?: it }
            is AmountResourceUpdate -> current.firstOrNull { (it as? OrderFormDecimal)?.kind == FieldKind.Amount }?.let { amount ->
                changeField(current, amount.id) { (it as OrderFormDecimal).copy(value = event.value, lastEventSource = InputSource.Button) }
            }
            is ExpirationTimeSelected -> currentFieldId?.let { fieldId ->
                changeField(current, fieldId) { (it as? DateField)?.copy(value = event.calendar.time) ?: it }
            }
            OnOrderPlaced -> fetchOrderBook()
            CollapsedEvent, ExpandedEvent -> Unit
        }
    }

    /**
     * Puts the changed field into the form; a field that reloads the form asks the server for the
     * form again with the field's old value, else the form is shown as it is.
     */
    private fun changeField(current: OrderForm, fieldId: String, change: (FormField) -> FormField) {
        val old = current.firstOrNull { it.id == fieldId } ?: return
        val changed = change(old).clearMandatoryError()
        val next = current.withField(fieldId, changed)
        editsSinceLoad[fieldId] = changed
        formChanged = true
        emitForm(next)
        val value = changed.value
        when {
            // The margin mode and the leverage are the account's settings for the instrument: they
            // are set on the server first, then the form is asked again.
            fieldId == MARGIN_MODE_FIELD && value is String -> setAccountSetting(R.string.order_constructor_error_set_margin_mode, fieldId, old.value) { xid, token ->
                SetMarginModeRequest(token, xid, instrumentId.symbol, instrumentId.exchange, value)
            }
            fieldId == LEVERAGE_FIELD && value is BigDecimal -> setAccountSetting(R.string.order_constructor_error_set_leverage, fieldId, old.value) { xid, token ->
                SetLeverageRequest(token, xid, instrumentId.symbol, instrumentId.exchange, value.toInt())
            }
            changed.reload != ReloadMode.Unnecessary -> loadForm(fieldId, old.value)
        }
    }

    /** Sends an account setting of the instrument; the form is loaded again after it, and a refusal is shown. */
    private fun setAccountSetting(error: Int, fieldId: String, oldValue: Any?, request: (UUID, String) -> AbstractResponseEvent) {
        priceEvents.post(true)
        disposables.add(
            account.zipWith(token, ::Pair)
                .flatMap<IncomingEvent> { (xid, token) -> send(request(xid, token)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { loadForm(fieldId, oldValue) },
                    onError = {
                        loadForm(null, null, clearError = false)
                        errorState.post(context.getString(error) + (it.message?.let { message -> ": $message" } ?: ""))
                    },
                )
        )
    }

    private fun loadForm(oldField: String?, oldValue: Any?, clearError: Boolean = true) {
        val current = form
        val seq = ++loadSeq
        editsSinceLoad.clear()
        priceEvents.post(true)
        disposables.add(
            account.zipWith(token, ::Pair)
                .doOnSuccess { accountEvents.post(true) }
                .flatMap<IncomingEvent> { (xid, token) ->
                    val data = OrderFormDataRequestDto(instrumentId.exchange, instrumentId.symbol, screen.key, current?.version ?: 0,
                        current?.values().orEmpty(), oldField, oldValue, initialPrice)
                    send(OrderFormRequest(token, xid, data))
                }
                .map<OrderForm> { response ->
                    val payload = (response as OrderFormResponse).data
                    val root = payload?.composite?.toFormField() as? FieldGroup ?: throw IllegalStateException(response.message ?: "No order form")
                    OrderForm(root, payload.version ?: 0)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { loaded ->
                        if (seq != loadSeq) return@subscribeBy
                        priceEvents.post(false)
                        if (clearError) errorState.post(null)
                        emitForm(editsSinceLoad.entries.fold(loaded) { merged, (id, field) ->
                            if (merged.any { it.id == id }) merged.withField(id, field) else merged
                        })
                    },
                    onError = { if (seq == loadSeq) showError(it) },
                )
        )
    }

    private fun emitForm(next: OrderForm) {
        form = next
        formEvents.post(next)
        priceLines.post(next.priceFields())
    }

    private fun showError(error: Throwable) {
        priceEvents.post(false)
        errorState.post(error.message ?: context.getString(R.string.something_went_wrong))
    }

    /** The app's request service answers on RxJava 3. */
    private fun send(request: AbstractResponseEvent): Single<IncomingEvent> = Single.fromPublisher(requestService.send(request).toFlowable())

    private companion object {
        const val MARGIN_MODE_FIELD = "marginTypeId"
        const val LEVERAGE_FIELD = "leverageId"
    }

    private fun <T> LiveData<T>.post(value: T) = (this as MutableLiveData<T>).postValue(value)
}

/** The form's values as the server takes them: every field that holds one, a date in epoch milliseconds. */
fun OrderForm.values(): Map<String, Any> = buildMap {
    this@values.forEach { field ->
        when (val value = field.value) {
            null -> Unit
            is Date -> put(field.id, value.time)
            is String -> if (value.isNotEmpty()) put(field.id, value)
            else -> put(field.id, value)
        }
    }
}

private fun FormField.isEmptyValue(): Boolean = when (val v = value) {
    null -> true
    is String -> v.isBlank()
    else -> false
}

/** Saves an unsent form's input for an account and an instrument. */
fun interface OrderFormInputSaver {
    fun accept(orderId: UUID, instrumentId: InstrumentId, form: OrderForm): Completable
}
