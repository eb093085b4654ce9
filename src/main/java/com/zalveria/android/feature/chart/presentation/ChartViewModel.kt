package com.zalveria.android.feature.chart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem
import com.zalveria.android.feature.chart.presentation.view.GraphData
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.network.websocket.entity.dto.BarDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.LayoutDataDto
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID
import unnamed.BarCountAction
import unnamed.BarSubData
import unnamed.BarsSubscriptionSource
import unnamed.ChartAdvertModel
import unnamed.ChartDataModel
import unnamed.ChartDataState
import unnamed.ChartParams
import unnamed.ChartLayoutCommand
import unnamed.IndicatorLoopFactory
import unnamed.IndicatorSubData
import unnamed.IndicatorSubscriptionSource
import unnamed.InstrumentRequestService
import unnamed.PriceLinesMode
import unnamed.ChartTimeframes
import unnamed.NextStatusRequired
import unnamed.PassedState
import unnamed.RestrictionType
import unnamed.ScreenDescriptor
import unnamed.SignInRequired
import unnamed.UserManager
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.order.list.data.model.OrderDto
import unnamed.OrderRepository
import unnamed.toOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.util.analytics.Analytics
import unnamed.SetChartIntervalAction
import unnamed.SetChartType
import unnamed.toChartParams

/**
 * The chart tab's bars: the bars of the instrument in the chosen [period] and [chartType] (its bar
 * type), as many as the tab asks for by [barCountRelay], older ones on [refreshRequests], and the
 * live bar from the "brs" pushes, all in [progress]. A new timeframe or chart type loads again; the
 * user's current chart layout gives the first ones. Each bar carries the values of the layout's shown
 * indicators (SubsBarModel.indicators: subscription string, such as "type=sma&length=20", to component
 * id to value), asked for with the bars and pushed by the indicators' subscriptions.
 */
class ChartViewModel(
    val instrumentId: InstrumentId,
    val chartId: UUID?,
    private val requestService: InstrumentRequestService,
    private val barsSource: BarsSubscriptionSource,
    val settingsStorage: PersistentChartSettingsStorage,
    layouts: IndicatorLoopFactory,
    userManager: UserManager,
    orderRepository: OrderRepository,
    private val indicatorsSource: IndicatorSubscriptionSource,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val rx2Disposables = io.reactivex.disposables.CompositeDisposable()
    private var request: Disposable? = null
    private var subscription: BarSubData? = null
    private var description = GraphDataDescription(instrumentId, Timeframe.DEFAULT)
    private var bars: List<SubsBarModel> = emptyList()
    private var barCount = 0
    private val layoutCommands = PublishSubject.create<ChartLayoutCommand>()
    private var user: UserModel? = null
    private var layout: LayoutDataDto? = null
    private var indicators: Set<String> = emptySet()
    private var indicatorSubscriptions: List<IndicatorSubData> = emptyList()

    /** The user's current chart layout, once the layouts are loaded. */
    var selectedLayoutId: UUID? = null
        private set

    private val progressData = MutableLiveData<Resource<ChartDataModel>>()
    val progress: LiveData<Resource<ChartDataModel>> = progressData

    val period = object : MutableLiveData<Timeframe>(Timeframe.DEFAULT) {
        override fun setValue(value: Timeframe) {
            val changed = value != this.value
            super.setValue(value)
            if (changed) load()
        }
    }
    val chartType = object : MutableLiveData<ChartType>(ChartType.DEFAULT) {
        override fun setValue(value: ChartType) {
            val changed = value != this.value
            super.setValue(value)
            if (changed) load()
        }
    }

    /** The chart types' styles of the current layout (ChartFragmentCallback colours the chart view with the type's). */
    val typeParams = MutableLiveData<ChartParams>()

    val barCountRelay: PublishRelay<BarCountAction> = PublishRelay.create()
    val refreshRequests: PublishSubject<Unit> = PublishSubject.create()
    val chartRefresher = ChartRefresher()
    val renameRelay: PublishRelay<Pair<UUID, String>> = PublishRelay.create()

    val chartEvents = MutableLiveData<Any>()
    val resultEvents = MutableLiveData<Any>()
    val chartTypeEnabled = MutableLiveData<Any>()
    val shapesVisible = MutableLiveData<Any>()
    val scaleEvents = MutableLiveData<Resource<*>>()
    val saveAlertEvents = MutableLiveData<Any>()
    val advert = MutableLiveData<ChartAdvertModel>()
    /** The account's open orders in the instrument (none without an account): the chart's order lines. */
    val orders = MutableLiveData<List<OrderDto>>()
    /** The order lines' style in the current layout (the chart settings' Orders page). */
    val orderParams = MutableLiveData<ChartOrderParams>()
    /** The current layout's id, once the layouts are loaded: the chart draws that layout's indicators. */
    val layoutId = MutableLiveData<UUID>()
    val currentToolbarItems: List<ChartToolbarItem> = ChartToolbarItem.entries
    val toolbarItems = MutableLiveData(currentToolbarItems)
    val trades = MutableLiveData<List<Any>>()
    val polygonEvents = MutableLiveData<Resource<*>>()
    val polygons = MutableLiveData<Boolean>()
    val snackbarEvents = MutableLiveData<Boolean>()
    val price = MutableLiveData<Boolean>()
    val priceRange = MutableLiveData<Boolean>()
    val logScaleEvents = MutableLiveData<Throwable>()
    val visibility = MutableLiveData<Boolean>()
    val isTrendlineAlertEnabled = MutableLiveData<Boolean>()
    val lockChartState = MutableLiveData<Boolean>()
    val logChartState = MutableLiveData<Boolean>()
    val priceLinesState = MutableLiveData<PriceLinesMode>()

    /** The price lines button follows the price lines mode of the chart's settings. */
    val timeframeVisible: LiveData<PriceLinesMode> = priceLinesState

    init {
        rx2Disposables.add(barCountRelay.subscribe { requestBars(it.count, null) })
        disposables.add(refreshRequests.subscribe { bars.firstOrNull()?.let { requestBars(barCount, it.openTime) } })
        // A refresh loads the latest bars again, as many as are shown.
        disposables.add(chartRefresher.refreshes.subscribe { if (bars.isNotEmpty()) requestBars(bars.size, null) })
        disposables.add(
            barsSource.updates.observeOn(AndroidSchedulers.mainThread()).subscribe({ (sub, response) ->
                if (sub == subscription && bars.isNotEmpty()) {
                    response.bars.orEmpty().map { SubsBarModel.createFrom(it, null) }.sortedBy { it.openTime }
                        .forEach { bars = merge(bars, it) }
                    emit(showEmptyState = false)
                }
            }, { Logger.e(it) })
        )
        disposables.add(
            indicatorsSource.updates.observeOn(AndroidSchedulers.mainThread()).subscribe({ (sub, response) ->
                if (sub in indicatorSubscriptions && bars.isNotEmpty()) {
                    response.bars.orEmpty().map { it.toBar(mapOf(response.clientId.orEmpty() to sub)) }.sortedBy { it.openTime }
                        .forEach { bars = merge(bars, it) }
                    emit(showEmptyState = false)
                }
            }, { Logger.e(it) })
        )
        // The chart opens in the timeframe and chart type of the user's current layout; the picks
        // made in the tab are saved into it.
        disposables.add(
            layoutCommands.compose(layouts.toLoopTransformer(Loading()))
                .ofType(Success::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (selectedLayoutId == null) applyLayout(it.data as ChartDataState)
                    showIndicators(it.data as ChartDataState)
                }, { Logger.e(it) })
        )
        // The user's plan decides which timeframes are open (timeframeValidation).
        // It also decides the chart's advert banner: shown to a user who is neither on a premium
        // plan nor ad-free; a loaded advert is kept across plan changes.
        rx2Disposables.add(userManager.userSubject.subscribe({ resource ->
            ((resource as? Success)?.data as? UserModel)?.let {
                user = it
                advert.postValue(ChartAdvertModel(!it.isPremium && !it.isAdFree, it.isRegistered, advert.value?.advertModel))
            }
        }, { Logger.e(it) }))
        // The open orders of the tab's account (chartId is the account's xid) in this instrument.
        chartId?.let { xid ->
            rx2Disposables.add(orderRepository.observeOrders(instrumentId.exchange, xid, instrumentId.symbol).subscribe({ resource ->
                ((resource as? Success)?.data)?.let { orders.postValue(it) }
            }, { Logger.e(it) }))
        }
        load()
    }

    /**
     * The paywall's check of a timeframe pick: the timeframes of the user's plan pass; any other
     * asks a guest to sign in and a user for the next plan. Before the user is known all pass.
     */
    fun timeframeValidation(timeframe: Timeframe): ScreenDescriptor {
        val user = user ?: return PassedState(ChartTimeframes(timeframe, false, Timeframe.entries.toSet(), Timeframe.entries.toSet()))
        val allowed = user.planLimits.instrumentTimeframes
        val feature = ChartTimeframes(
            selectedTimeframe = timeframe,
            isProTimeframe = timeframe !in user.freeLimits.instrumentTimeframes,
            currentTimeframes = allowed.toSet(),
            nextTimeframes = user.limitsByPlan.values.flatMap { it.instrumentTimeframes }.toSet(),
        )
        return when {
            timeframe in allowed -> PassedState(feature)
            !user.isRegistered -> SignInRequired(feature, Analytics.Screen.Chart, RestrictionType.Pro)
            else -> NextStatusRequired(user.tier, feature, Analytics.Screen.Chart, RestrictionType.Pro)
        }
    }

    private fun applyLayout(state: ChartDataState) {
        val layout = state.layouts.firstOrNull { it.id == state.data.current } ?: state.layouts.firstOrNull() ?: return
        selectedLayoutId = layout.id
        layoutId.value = layout.id
        layout.chartSettings?.timeframe?.let { period.value = it }
        layout.chartSettings?.type?.let { chartType.value = it }
        layout.chartSettings?.typeParams?.let { typeParams.value = it.toChartParams() }
        orderParams.value = layout.chartSettings?.orderParams.toOrderParams()
    }

    /** The current layout's shown indicators: a change asks for the bars again, with their values. */
    private fun showIndicators(state: ChartDataState) {
        layout = state.layouts.firstOrNull { it.id == selectedLayoutId } ?: return
        if (shownIndicators() != indicators && barCount > 0) requestBars(maxOf(barCount, bars.size), null)
    }

    private fun shownIndicators(): Set<String> =
        layout?.indicators.orEmpty().filter { it.visible != false }.map { it.stringForSubscribe }.toSet()

    /** A timeframe picked in the tab: shown, and saved into the current layout. */
    fun changeTimeframe(timeframe: Timeframe) {
        period.value = timeframe
        selectedLayoutId?.let { layoutCommands.onNext(SetChartIntervalAction(it, timeframe)) }
    }

    /** A chart type picked in the tab: shown, and saved into the current layout. */
    fun changeChartType(type: ChartType) {
        chartType.value = type
        selectedLayoutId?.let { layoutCommands.onNext(SetChartType(it, type)) }
    }

    /** The price axis: a log axis is kept in the chart's settings. */
    fun onAxisTypeChanged(type: ChartValueAxisType) {
        val logScale = type == ChartValueAxisType.Log
        settingsStorage.logScale = logScale
        logChartState.value = logScale
    }

    /** Starts over for the current timeframe and chart type: the tab is asked for a bar count. */
    private fun load() {
        request?.dispose()
        subscription?.let { barsSource.unsubscribe(listOf(it)) }
        subscription = null
        indicatorsSource.unsubscribe(indicatorSubscriptions)
        indicatorSubscriptions = emptyList()
        description = GraphDataDescription(instrumentId, period.value ?: Timeframe.DEFAULT, (chartType.value ?: ChartType.DEFAULT).barType)
        bars = emptyList()
        progressData.value = Loading()
        emit(showEmptyState = false)
    }

    /** [count] bars before [to] (the latest without it); older bars go before those held. */
    private fun requestBars(count: Int, to: Long?) {
        val requested = description
        barCount = count
        indicators = shownIndicators()
        request?.dispose()
        request = requestService.requestBars(requested.instrumentId, requested.timeframe, requested.barType, GraphType.Full, count, to, indicators)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (requested != description) return@subscribe
                val received = response.bars.orEmpty().map { it.toBar(response.indicatorSubscription) }
                bars = if (to == null) received.sortedBy { it.openTime }
                else (received.filter { it.openTime < to } + bars).sortedBy { it.openTime }
                emit(showEmptyState = bars.isEmpty())
                if (subscription == null && bars.isNotEmpty()) {
                    subscription = BarSubData(requested).also { barsSource.subscribe(listOf(it)) }
                }
                // the latest bars' indicators are pushed as they change
                if (to == null) {
                    val subscriptions = response.indicatorSubscription.values.distinct()
                    indicatorsSource.unsubscribe(indicatorSubscriptions - subscriptions.toSet())
                    indicatorSubscriptions = subscriptions
                    if (bars.isNotEmpty()) indicatorsSource.subscribe(subscriptions)
                }
            }, { error ->
                Logger.e(error)
                progressData.value = com.zalveria.android.model.Failure(error, progressData.value?.data)
            })
    }

    private fun emit(showEmptyState: Boolean) {
        progressData.value = Success(ChartDataModel(GraphData(description, bars, showEmptyState)))
    }

    /**
     * The bar with its indicators' values by subscription string: each id that the subscriptions give
     * looked up in the bar's "ind" (LambdaDispatcher5 case 0); none when the bar carries none.
     */
    private fun BarDto.toBar(subscriptions: Map<String, IndicatorSubData>): SubsBarModel =
        SubsBarModel.createFrom(this, indicators?.let { values ->
            subscriptions.entries.mapNotNull { (id, sub) -> values[id]?.let { sub.stringForSubscribe to it } }.toMap()
        })

    /**
     * A pushed bar replaces the bar of its open time or follows the newest; the values of the
     * indicators that it doesn't carry stay.
     */
    private fun merge(bars: List<SubsBarModel>, bar: SubsBarModel): List<SubsBarModel> {
        val index = bars.indexOfFirst { it.openTime == bar.openTime }
        return when {
            index >= 0 -> bars.toMutableList().also { it[index] = bar.copy(indicators = bars[index].indicators.orEmpty() + bar.indicators.orEmpty()) }
            bar.openTime > bars.last().openTime -> bars + bar
            else -> bars
        }
    }

    override fun onCleared() {
        super.onCleared()
        request?.dispose()
        subscription?.let { barsSource.unsubscribe(listOf(it)) }
        indicatorsSource.unsubscribe(indicatorSubscriptions)
        disposables.dispose()
        rx2Disposables.dispose()
    }

    /** Each start of the chart tab refreshes its bars. */
    class ChartRefresher {
        val refreshes: PublishSubject<Unit> = PublishSubject.create()
    }
}

/**
 * The indicator's subscription string, as IndicatorModel.stringForSubscribe writes it ("type=sma&length=20"), the key
 * of its values in each bar: a layout read from the server holds its whole-number parameters as decimals.
 */
val IndicatorDataDto.stringForSubscribe: String
    get() = "type=$type" + params.orEmpty().joinToString("") { param ->
        val value = param.value
        "&${param.id}=" + when {
            value !is Number -> value
            param.type == IndicatorParameterType.Int || param.type == IndicatorParameterType.IntEnum -> value.toInt()
            param.type == IndicatorParameterType.Float || param.type == IndicatorParameterType.FloatEnum -> value.toFloat()
            else -> value
        }
    }
