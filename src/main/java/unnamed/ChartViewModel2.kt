/*
 * Builds the chart screen's state by wiring repository streams into LiveData that the UI observes.
 * Commands pushed into chartStateInput pass through a lazily created loader into a replayed chart
 * stream. That stream is combined with instrument and user state and switch-mapped into
 * chartResult, which most chart outputs derive from. Orders, positions, trades, account, alerts
 * and toolbar items are each observed separately and exposed as their own LiveData. Subscriptions
 * made in init and in the action methods go into compositeDisposable, so they end with the view
 * model. Fields are assigned in init in dependency order, so a stream must exist before anything
 * that combines it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.success
import com.zalveria.android.util.Optional
import com.zalveria.android.util.combineLatest
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.toLiveData
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * chartId may be null and is passed unchanged to the order, position, trade and account
 * repositories, so their results depend on how each treats a missing chart.
 */
class ChartViewModel2(
    val context: Context,
    chartId: UUID?,
    val instrumentId: InstrumentId,
    val instrumentRepository: InstrumentRepository,
    userManager: InstrumentStorage2,
    val advertRepository: AdvertProvider,
    val remoteConfigProvider: RemoteConfigSource,
    val chartToolbarSettingsRepository: ToolbarSettingsRepository,
    val chartHintsPreferences: PreferencesStorage,
    accountRepository: AccountRepository,
    val orderRepository: OrderRepository,
    val positionRepository: PositionRepository,
    tradeRepository: TradeRepository,
    val orderConstructorRelay: WatchlistItemsStore,
    val chartStorage: ChartRepository,
    val rewardedTrialFeaturesManager: RewardedTrialRepository,
    val videoAdvertController: VideoAdvertController,
    alertRepository: AlertRepository
) : BaseViewModel() {

    var chartDisposable: RxDisposable? = null
    /**
     * selectLayer reads this; while it is null, layer selections are dropped rather than queued.
     */
    var selectedChartId: UUID? = null
    var descriptionInput: GraphDataDescription? = null
    var pendingCloseInput: UUID? = null
    var pendingTimeframeInput: Set<*>? = null

    val alertsLiveData: LiveData<*>
    val descriptionProviderFlow: PublishLiveData<Any?>
    val chartSubject: PublishStream
    val chartStateInput: SerializedSubject
    /**
     * Typed as Any but holds the lazy created in init, which is cast back to LazyHolder when the
     * chart stream is built.
     */
    val chartDataLoader: Any
    val chartData: TransformedStream
    val instrumentInput: SerializedSubject
    val settingsSubject: SerializedSubject
    val settingsEvents: SerializedSubject
    val chartDataLiveData: LiveData<*>
    val ordersLiveData: LiveData<*>
    val positionsLiveData: LiveData<*>
    val tradesLiveData: LiveData<*>
    val userLiveData: LiveData<*>
    val mutableChartMenu: MutableLiveData<Any?>
    /**
     * The same instance as mutableChartMenu, so both names refer to one LiveData; chartDialog and
     * chartMessage follow the same pattern.
     */
    val chartMenu: MutableLiveData<Any?>
    val mutableChartDialog: MutableLiveData<Any?>
    val chartDialog: MutableLiveData<Any?>
    val mutableChartMessage: MutableLiveData<Any?>
    val chartMessage: MutableLiveData<Any?>
    val chartViewState: LiveData<*>
    /**
     * Holds a lazy, so the hint state is built on first access rather than during construction.
     */
    val chartHints: SynchronizedLazy
    val instrumentLiveData: LiveData<*>
    val toolbarItemsLiveData: LiveData<*>
    val toolbarItems: List<*>
    val orderConstructorState: LiveData<*>
    val orderConstructorVisible: LiveData<*>
    val chartResource: LiveData<*>
    val chartContent: LiveData<*>
    val timeframeAvailability: LiveData<*>
    val chartSettings: MutableLiveData<Any?>
    val userChartState: LiveData<*>
    val indicatorEvents: PublishLiveData<Any?>
    val indicatorEventsLiveData: PublishLiveData<Any?>
    val accountRelay: EventRelay
    val accountLiveData: LiveData<*>
    val adEvents: PublishLiveData<Any?>
    val adEventsLiveData: PublishLiveData<Any?>

    init {
        val alertStream = alertRepository.observeAlerts().toObservable()
        alertsLiveData = alertStream.toLiveData()
        descriptionProviderFlow = PublishLiveData()
        val instrumentStream = instrumentRepository.loadInstrument(instrumentId).toObservable()
        val instrumentUpdates = instrumentRepository.observeInstrument(instrumentId)
        val subject = PublishStream()
        chartSubject = subject
        // Wrapped with toSerialized so that accept calls from selectLayer and openChart, possibly
        // on different threads, are passed downstream one at a time.
        val serializedState = PublishStream().toSerialized()
        chartStateInput = serializedState
        val loaderParams = ChartViewModelInitializer(this, 0)
        // Synchronized lazy, so concurrent first access yields a single loader; it is forced
        // straight away below, so creation still happens during init.
        chartDataLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializerAdapter(this, loaderParams, 16))
        // withInitial starts the stream with Loading() before any command arrives;
        // replay().refCount() lets every consumer share one upstream and receive earlier values
        // when it subscribes late.
        val sharedChartData = chartStateInput.compose(
            ResourceTransformers.withInitial(
                (chartDataLoader as LazyHolder).getValue() as ChartDataLoader,
                Loading()
            )
        ).replay().refCount()
        val background = RxSchedulers.background
        val chartDataStream = sharedChartData.subscribeOn(background)
        chartData = chartDataStream
        val serializedInstrument = PublishStream().toSerialized()
        instrumentInput = serializedInstrument
        val instrumentState = instrumentInput.compose(InstrumentTransformer(instrumentId))
            .replay().refCount().subscribeOn(background)
        val identity = RxDefaults.identity
        val equalsPredicate = RxChecks.equalsPredicate
        // Compares by identity key with equalsPredicate, so the combination below sees instrument
        // state only when it differs from the previous value.
        val distinctInstrumentState = DistinctStream(instrumentState, identity, equalsPredicate, 1)
        val userState = userManager.userState
        // combineLatest waits until chartData, instrument state and user state have each emitted
        // once, then emits a triple whenever any of them changes.
        val combinedState = RxStream.combineLatest(chartData, distinctInstrumentState, userState, TripleFunctions.toTriple)
        val chartSwitcher = ChartViewModelMapper(this, 0)
        val currentChartData = chartData
        // switchMap drops the inner stream of the previous triple, so only the newest chart,
        // instrument and user combination can produce results.
        val switchedChart = combinedState.switchMap(RxFunctionAdapter(chartSwitcher, 10))
        val computation = RxSchedulers.computation
        // Results are observed on the computation scheduler and shared through
        // replay().refCount(), so the many outputs built from chartResult reuse one chain instead
        // of each starting its own.
        val observedChart = switchedChart.observeOn(computation).replay().refCount()
        val chartResult = DistinctStream(observedChart, identity, equalsPredicate, 1).subscribeOn(background)
        val serializedSettings = PublishStream().toSerialized()
        settingsSubject = serializedSettings
        // Alias of settingsSubject; both names reach the same serialized subject.
        settingsEvents = settingsSubject
        val chartSuccess = chartResult.success()
        val chartMapper = ResourceMapper(26)
        val chartAdapter = RxFunctionAdapter(chartMapper, 12)
        val mappedChart = MappedStream(chartSuccess, chartAdapter, 3)
        chartDataLiveData = mappedChart.toLiveData()

        val orderExchange = instrumentId.exchange
        val orderSymbol = instrumentId.symbol
        // Orders are requested by the instrument's exchange and symbol plus the possibly null
        // chartId; positions and trades below follow the same pattern with their own mappers.
        val orders = orderRepository.observeOrders(orderExchange, chartId, orderSymbol)
        val mappedOrders = MappedStream(orders, RxFunctionAdapter(ResourceMapper(27), 13), 3)
        val distinctOrders = DistinctStream(mappedOrders, identity, equalsPredicate, 1)
        ordersLiveData = distinctOrders.toLiveData()

        val positionExchange = instrumentId.exchange
        val positionSymbol = instrumentId.symbol
        val positions = positionRepository.observePositions(positionExchange, chartId, positionSymbol)
        val mappedPositions = MappedStream(positions, RxFunctionAdapter(ResourceMapper(28), 14), 3)
        val distinctPositions = DistinctStream(mappedPositions, identity, equalsPredicate, 1)
        positionsLiveData = distinctPositions.toLiveData()

        val tradeExchange = instrumentId.exchange
        val tradeSymbol = instrumentId.symbol
        val trades = tradeRepository.observeTrades(tradeExchange, chartId, tradeSymbol)
        val mappedTrades = MappedStream(trades, RxFunctionAdapter(ChartValueMapper(0), 8), 3)
        val distinctTrades = DistinctStream(mappedTrades, identity, equalsPredicate, 1)
        tradesLiveData = distinctTrades.toLiveData()

        val userStream = userManager.userState
        // ofType keeps only Success emissions, so loading and error states never reach
        // userLiveData.
        val userSuccess = userStream.ofType(Success::class.java)
        val mappedUser = MappedStream(userSuccess, RxFunctionAdapter(ResourceMapper(29), 18), 3)
        userLiveData = mappedUser.toLiveData()

        mutableChartMenu = MutableLiveData()
        chartMenu = mutableChartMenu
        mutableChartDialog = MutableLiveData()
        chartDialog = mutableChartDialog
        mutableChartMessage = MutableLiveData()
        chartMessage = mutableChartMessage

        // Deduplicates on a value derived from each chart result instead of the whole result, so
        // changes that leave that value the same do not restart the view-state chain.
        val chartKey = DistinctStream(chartResult, RxFunctionAdapter(ChartValueMapper(1), 15), equalsPredicate, 1)
        // Uses instrumentStream from loadInstrument, not the instrument updates, so chart view
        // state is built against the loaded instrument.
        val chartWithInstrument = RxStream.combineLatest(chartKey, instrumentStream, ChartViewModelCombiner(this, 1))
        val chartView = chartWithInstrument.switchMap(RxFunctionAdapter(ChartViewModelMapper(this, 4), 20))
        val releaseAction = ChartViewModelAction(this, 7)
        val emptyConsumer = RxDefaults.emptyConsumer
        val published = DistinctStream(chartView, emptyConsumer, releaseAction, 2).publish()
        // Stays connected for two seconds after the last observer leaves.
        val timeUnit = TimeUnit.SECONDS
        RxChecks.verifyPositive(1, "subscriberCount")
        RxChecks.requireNonNull(timeUnit, "unit is null")
        RxChecks.requireNonNull(computation, "scheduler is null")
        val publishedSource = published.source
        val sharedSource = SharedSource(publishedSource)
        // The publish() result only runs while observed; this wrapper connects it for the first
        // observer and schedules the delayed disconnect on the computation scheduler.
        val refCounted = RefCountStream(sharedSource, 2L, timeUnit, computation)
        chartViewState = refCounted.toLiveData()
        chartHints = lazy(ChartViewModelInitializer(this, 1))
        instrumentLiveData = instrumentUpdates.toLiveData()
        toolbarItemsLiveData = chartToolbarSettingsRepository.toolbarItems.toLiveData()
        // blockingFirst stops construction until the toolbar repository emits, giving toolbarItems
        // a synchronous snapshot while toolbarItemsLiveData follows later changes.
        val firstToolbarItems = chartToolbarSettingsRepository.toolbarItems.blockingFirst()
        toolbarItems = firstToolbarItems as List<*>

        val filteredInstrument = TransformedStream(instrumentStream, RxFunctionAdapter(ChartValueMapper(3), 21), 2)
        val mappedInstrument = MappedStream(filteredInstrument, RxFunctionAdapter(ResourceMapper(22), 5), 3)
        // Pairs the mapped instrument with the order constructor's state relay; nothing is emitted
        // until both have produced a value.
        val constructorState = RxStream.combineLatest(mappedInstrument, orderConstructorRelay.stateRelay, PairCombiner(11))
        orderConstructorState = constructorState.toLiveData()
        // Visibility is recomputed whenever either the chart view state or the constructor mode
        // changes, through the LiveData-level combineLatest.
        orderConstructorVisible = Transformations.map(
            combineLatest(chartViewState, orderConstructorRelay.modeRelay.toLiveData()),
            ResourceMapper(23)
        )
        val distinctChartResult = DistinctStream(chartResult, identity, equalsPredicate, 1)
        chartResource = distinctChartResult.toLiveData()
        val chartSuccessItems = chartResult.ofType(Success::class.java)
        val distinctSuccessItems = DistinctStream(chartSuccessItems, identity, equalsPredicate, 1)
        val mappedContent = MappedStream(distinctSuccessItems, RxFunctionAdapter(ResourceMapper(24), 6), 3)
        chartContent = mappedContent.toLiveData()

        val successfulUser = userStream.success()
        val distinctUser = DistinctStream(successfulUser, identity, equalsPredicate, 1)
        val successfulChart = chartResult.success()
        val distinctChart = DistinctStream(successfulChart, identity, equalsPredicate, 1)
        // startWith(Optional.Empty) gives combineLatest a trial value at once, so timeframe
        // availability can emit before the trial repository reports anything.
        val trialState = rewardedTrialFeaturesManager.observeTrial(TrialFeature.ChartTimeframes).startWith(Optional.Empty)
        val timeframeState = RxStream.combineLatest(distinctUser, distinctChart, trialState, StreamFunction(11))
        timeframeAvailability = timeframeState.toLiveData()

        val settingsData = MutableLiveData<Any?>()
        val settingsDisposables = compositeDisposable
        // Settings are pushed into a MutableLiveData from a subscription made now, so they update
        // from construction on even with no observer; errors are logged with Logger.e.
        val settingsState = RxStream.combineLatest(currentChartData, chartResult, instrumentState, ChartStateCombiner(11))
        val successfulSettings = settingsState.success()
        val distinctSettings = DistinctStream(successfulSettings, identity, equalsPredicate, 1)
        settingsDisposables.plusAssign(
            distinctSettings.subscribeBy(onError = Logger::e, onNext = LiveDataSetter(settingsData, 0))
        )
        chartSettings = settingsData

        val userForChart = userStream.success()
        val distinctUserForChart = DistinctStream(userForChart, identity, equalsPredicate, 1)
        val userChart = StreamOperator(3, distinctUserForChart, RxFunctionAdapter(ChartViewModelMapper(this, 1), 7))
        val switchedUserChart = userChart.switchMap(RxFunctionAdapter(ChartViewModelMapper(this, 2), 9))
        userChartState = switchedUserChart.toLiveData()
        indicatorEvents = PublishLiveData()
        indicatorEventsLiveData = indicatorEvents
        val relay = EventRelay()
        accountRelay = relay

        val accountDisposables = compositeDisposable
        val accountExchange = instrumentId.exchange
        // This subscription runs on the io scheduler for side effects through the mapper callback;
        // the account is observed again below, independently, for accountLiveData.
        val accountStream = accountRepository.observeAccount(accountExchange, chartId)
        val io = RxSchedulers.io
        val subscribedAccount = accountStream.subscribeOn(io)
        accountDisposables.plusAssign(subscribedAccount.subscribeBy(onNext = ChartViewModelMapper(this, 3)))

        // Successful chart results are unwrapped, deduplicated and combined with the loaded
        // instrument; the subscription is made at construction and is kept in compositeDisposable.
        val successfulResult = TransformedStream(chartResult, ResourcePredicate(11), 2)
        val unwrapper = ResourceFunctions.unwrap
        val unwrappedResult = MappedStream(successfulResult, RxFunctionWrapper(unwrapper, 4), 3)
        val distinctUnwrapped = DistinctStream(unwrappedResult, identity, equalsPredicate, 1)
        val layerState = RxStream.combineLatest(instrumentStream, distinctUnwrapped, ChartViewModelCombiner(this, 0))
        val layerDisposable = layerState.subscribeBy(onNext = LayerConsumer.instance)
        compositeDisposable.add(layerDisposable)

        val accountUpdates = accountRepository.observeAccount(instrumentId.exchange, chartId)
        val mappedAccount = MappedStream(accountUpdates, RxFunctionAdapter(ResourceMapper(25), 11), 3).subscribeOn(io)
        accountLiveData = mappedAccount.toLiveData()
        adEvents = PublishLiveData()
        adEventsLiveData = adEvents
    }

    /**
     * Pushes a layer command for the currently selected chart into the serialized chart input.
     */
    fun selectLayer(layer: ChartLayer) {
        selectedChartId?.let { chartId ->
            chartStateInput.accept(PairingsLayer(chartId, layer))
        }
    }

    /**
     * Subscribes before pushing the layout command so the chain is already attached to chartData
     * when the command's result arrives; firstOrError ends it after one value.
     */
    fun openChart(id: UUID) {
        val matcher = IdMatcher(id, 3)
        val matchFunction = RxFunctionWrapper(matcher, 4)
        val matchingChart = MappedStream(chartData, matchFunction, 3).firstOrError()
        val disposable = matchingChart.subscribeBy(onSuccess = ChartViewModelCallback(this, 0))
        compositeDisposable.add(disposable)
        chartStateInput.accept(ChartLayoutCommand(id))
    }

    /**
     * The video ad is shown with its subscription on the io scheduler, the timeframe action for
     * the given timeframe is chained after it, a further callback-based step wraps the chain, and
     * errors reach a separate callback; the subscription is kept in compositeDisposable.
     */
    fun unlockTimeframe(activity: Activity, timeframe: Timeframe) {
        val advert = videoAdvertController.showAd(activity).subscribeOn(RxSchedulers.io)
        val applyTimeframe = RxFunctionWrapper(TimeframeAction(7, this, timeframe), 4)
        val completable = CompletableOperator(7, advert, applyTimeframe)
        val fallback = RxFunctionWrapper(ChartViewModelCallback(this, 1), 4)
        val recovered = CompletableOperator(3, completable, fallback)
        val disposable = recovered.subscribeBy(onError = ChartViewModelCallback(this, 2))
        compositeDisposable.add(disposable)
    }

    /**
     * Fetches the rewarded trial state first and chains the add-indicator action for this activity
     * and indicator after it; errors reach a callback, and the subscription is kept in
     * compositeDisposable.
     */
    fun addIndicator(activity: FragmentActivity, indicator: IndicatorModel) {
        val feature = TrialFeature.WatchlistTimeframes
        val trialState = rewardedTrialFeaturesManager.fetchState()
        val addAction = RxFunctionWrapper(IndicatorAction(this, activity, indicator, 5), 4)
        val completable = CompletableOperator(7, trialState, addAction)
        val disposable = completable.subscribeBy(onError = ChartViewModelCallback(this, 4))
        compositeDisposable.add(disposable)
    }
}
