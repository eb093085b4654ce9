package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Bundle
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.room.RxRoom
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.zalveria.android.feature.account.core.domain.TradingFeaturesException
import com.zalveria.android.feature.entity.presentation.TradesAggregatorFragment
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionChannelDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.InstrumentTradingFeatures
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.common.Entity
import `j$`.time.LocalDateTime
import `j$`.time.ZoneId
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

@Suppress("UNCHECKED_CAST")
class ObserverFunctionL(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    // Same as the primary constructor with the second and third argument swapped; the flag is not used.
    constructor(firstArg: Any?, thirdArg: Any?, secondArg: Any?, flag: Boolean, caseIndex: Int) :
        this(firstArg, secondArg, thirdArg, caseIndex)

    constructor(transform: Function1<Any?, Any?>, source: AreaShapeList, mediator: MediatorLiveData<*>) :
        this(source, mediator, transform, 19)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val firstArg = firstArg as SessionUpdateUseCase
                val secondArg = secondArg as String
                val thirdArg = thirdArg as (Throwable) -> Unit
                val err = p1 as Throwable
                firstArg.logger.error("Sending session update error: $err, topic: $secondArg")
                firstArg.sessionRepository.topicStore.remove(secondArg)
                thirdArg(err)
                return Unit
            }

            1 -> {
                val firstArg = firstArg as Density
                val secondArg = secondArg as Function1<Any?, Any?>
                val thirdArg = thirdArg as Function1<Any?, Any?>
                val position = p1 as SwipeToDismissBoxValue
                return SwipeToDismissBoxState.Companion.a(position, firstArg, thirdArg, secondArg)
            }

            2 -> return TasksKt.a(
                firstArg as CancellationTokenSource,
                secondArg as Deferred<Any?>,
                thirdArg as TaskCompletionSource<Any?>,
                p1 as Throwable
            )

            3 -> return TextFieldDelegate.Companion.a(
                firstArg as EditProcessor,
                thirdArg as Function1<TextFieldValue, Unit>,
                secondArg as AreaShapeList,
                p1 as List<EditCommand>
            )

            4 -> return TextFieldImplKt.i(
                firstArg as TextFieldLabelPosition,
                secondArg as State<*>,
                thirdArg as MutableState<*>,
                p1 as Size
            )

            5 -> return TextFieldKeyInput.g(
                firstArg as KeyCommand,
                secondArg as TextFieldKeyInput,
                thirdArg as ConsumedFlag,
                p1 as TextFieldPreparedSelection
            )

            6 -> return TextFieldSelectionManagerKt.g(
                firstArg as State<*>,
                secondArg as TextFieldSelectionManager,
                thirdArg as ContextMenuState,
                p1 as ContextMenuScope
            )

            7 -> return TextFieldSelectionManager_androidKt.i(
                firstArg as TextFieldSelectionManager,
                secondArg as CoroutineScope,
                thirdArg as Context,
                p1 as TextContextMenuBuilderScope
            )

            8 -> return TextFieldSelectionState.l(
                firstArg as OffsetRef,
                secondArg as TextFieldSelectionState,
                thirdArg as OffsetRef,
                p1 as Offset
            )

            9 -> return TextFieldSelectionStateKt.a(
                firstArg as Function0<*>,
                secondArg as TextFieldSelectionState,
                thirdArg as Function0<*>,
                p1 as Offset
            )

            10 -> return TextFieldSelectionState_androidKt.d(
                firstArg as TextFieldSelectionState,
                secondArg as CoroutineScope,
                thirdArg as Context,
                p1 as TextContextMenuBuilderScope
            )

            11 -> return TimePickerKt.x(
                firstArg as MutableState<*>,
                secondArg as MutableState<*>,
                thirdArg as MutableState<*>,
                p1 as LayoutCoordinates
            )

            12 -> {
                val t1 = firstArg as SearchState
                val t2 = secondArg as Resource<*>
                val t3 = thirdArg as TradeSummaryViewModel
                val t4 = p1 as List<*>
                if (t4.isEmpty()) {
                    return ListState(0, emptyList<Any?>(), false, null)
                }
                val trades = t4
                val query = t1.query
                val tradesFiltered = if (query != null && !query.isBlank()) {
                    trades.filter { trade -> (trade as LedgerEntry).match(query) }
                } else {
                    trades
                }
                val groupedTrades = Entity.groupByStartOfDay(tradesFiltered, TimestampSelector(20))
                val tradeItems = ArrayList<Any?>()
                if (groupedTrades.isNotEmpty()) {
                    val val17 = t2 is Loading<*>
                    val failure = t2 as? Failure<*>
                    tradeItems.add(
                        ListRow(
                            tradesFiltered.size,
                            tradesFiltered,
                            isLoading = val17,
                            error = failure?.throwable
                        )
                    )
                }
                for (entrie in groupedTrades.entries) {
                    val date = entrie.key as LocalDateTime
                    val byDate = entrie.value as List<*>
                    val date1 = date.atZone(ZoneId.systemDefault()).toInstant()
                    tradeItems.add(
                        DateItem(
                            t3.dateFormatter.formatDateWithWeekdayShort(date1.toEpochMilli()),
                            byDate,
                            false
                        )
                    )
                    for (ledgerEntry in byDate) {
                        tradeItems.add(AlertRow(ledgerEntry as LedgerEntry))
                    }
                }
                val size: Int = t4.size
                return ListState(size, tradeItems, t1.isActive, t1.query, false, 0)
            }

            13 -> {
                val repository = firstArg as TradeRepository2
                val t2 = secondArg as UUID
                val t3 = thirdArg as InstrumentId?
                val networkHelper = repository.tradeNetworkHelper
                val scheduler = Schedulers.io()
                val subscribed =
                    SubscribeSingle(TradeSubscriptionManager(networkHelper, t2, t3, 1), 1).subscribeOn(scheduler)
                val subscribeChannel = Single2(
                    7,
                    subscribed,
                    RxFunction(ChannelSubscribeFunction(networkHelper, t2, t3, 1), 5)
                ).observeOn(scheduler)
                // Runs the cleanup action once the subscription completes or fails
                return Single2(1, subscribeChannel, DispatchRunnable7(networkHelper, 24))
            }

            14 -> {
                val instrumentId = firstArg as InstrumentId?
                val t2 = thirdArg as TradeRepository2
                val tradeDao = t2.tradeDao
                val t3 = secondArg as String?
                val (first, second) = p1 as Pair<*, *>
                val instrumentResource = first as Resource<*>
                val accountResource = second as Resource<*>
                val v0: InstrumentTradingFeatures? =
                    (instrumentResource.takeIfSuccess() as InstrumentSnapshotModel?)?.tradingFeatures
                val data2 = accountResource.takeIfSuccess() as AccountRecord?
                val v1: ExchangeTradingFeatures? = data2?.tradingFeatures
                return if (instrumentId != null && v0 != null && !v0.hasTrades ||
                    instrumentId == null && v1 != null && !v1.getAllTrades
                ) {
                    RxObservable.just(Failure<Any?>(TradingFeaturesException()))
                } else if (accountResource is None) {
                    RxObservable.just(None)
                } else if (accountResource.data == null) {
                    RxObservable.just(Loading<Any?>())
                } else {
                    val data5 = (requireNotNull(accountResource.data) as AccountRecord).id
                    val switchToLatest = if (accountResource is Success<*>) {
                        val account = accountResource.data as AccountRecord
                        val xid = account.id
                        val createSingle = if (instrumentId == null) {
                            val dao = tradeDao as TradeDaoImpl
                            RxRoom.createSingle(dao.db, true, false, RoomXidQuery(xid, 23))
                        } else {
                            val symbol = instrumentId.symbol
                            val dao = tradeDao as TradeDaoImpl
                            RxRoom.createSingle(dao.db, true, false, LedgerQuery(xid, symbol, 4))
                        }
                        val saveTrades = Single2(
                            7,
                            createSingle,
                            RxFunction(ObserverFunctionL(t2, xid, instrumentId, 13), 9)
                        )
                        val dao = tradeDao as TradeDaoImpl
                        val trades = ObservableSource2(
                            RxRoom.createFlowable(dao.db, false, arrayOf("trades"), RoomXidQuery(xid, 22)),
                            8
                        )
                        val balancesUpdates = t2.observerBalances.startWith(Unit)
                        val combined = RxObservable.combineLatest(trades, balancesUpdates, ConsumerHolder(26))
                        DoOnLifecycleObservable(
                            saveTrades.andThen(combined),
                            RxFunctions.emptyConsumer,
                            BackgroundActionTask(t2, account, instrumentId, 9),
                            2
                        )
                    } else {
                        t2.cache.remove(data5 to instrumentId)
                        val dao = tradeDao as TradeDaoImpl
                        val query = RxRoom.createFlowable(
                            dao.db,
                            false,
                            arrayOf("trades"),
                            RoomXidQuery(data5, 22)
                        )
                        ObservableSource2(query, 8)
                    }
                    MappedFlow(
                        switchToLatest,
                        RxFunction(
                            BranchingFunction1(
                                accountResource,
                                t2,
                                instrumentId,
                                t3,
                                11
                            ), 12
                        ), 3
                    )
                }
            }

            15 -> {
                val firstArg = firstArg as TradesAggregatorFragment
                val adapter = secondArg as TabsPagerAdapter2
                val savedInstanceState = thirdArg as Bundle?
                val vm = p1 as List<Any?>
                val viewPager: ViewPager = (firstArg.requireBinding() as FragmentTradesAggregatorBinding).viewPager
                viewPager.setOffscreenPageLimit(if (vm.size > 3) 3 else vm.size)
                adapter.tabs = vm.sortedWith(ComparatorSelector(2))
                adapter.notifyDataSetChanged()
                if (firstArg.restored) {
                    (firstArg.requireBinding() as FragmentTradesAggregatorBinding)
                        .viewPager
                        .setCurrentItem(savedInstanceState!!.getInt("position"))
                    firstArg.restored = false
                }
                return Unit
            }

            16 -> {
                val t1 = firstArg as SearchState
                val t2 = secondArg as Resource<*>
                val t3 = thirdArg as TransactionViewModel
                val t4 = p1 as TransactionListModel
                val transactions = t4.transactions
                if (transactions.isEmpty()) {
                    return ListState(0, emptyList<Any?>(), false, null)
                }
                val query = t1.query
                val transactionsFiltered = if (query != null && !query.isBlank()) {
                    transactions.filter { transaction -> (transaction as RankEntry).match(query) }
                } else {
                    transactions
                }
                val groupedTransactions =
                    Entity.groupByStartOfDay(transactionsFiltered, TimestampSelector(27))
                val transactionItems = ArrayList<Any?>()
                if (groupedTransactions.isNotEmpty()) {
                    val val28 = t2 is Loading<*>
                    val hasNext = t4.hasNext
                    val failure = t2 as? Failure<*>
                    transactionItems.add(
                        ListRow(
                            transactionsFiltered.size,
                            transactionsFiltered,
                            isLoading = val28,
                            hasMore = hasNext,
                            error = failure?.throwable
                        )
                    )
                }
                for (entrie in groupedTransactions.entries) {
                    val date = entrie.key as LocalDateTime
                    val byDate = entrie.value as List<*>
                    val date1 = date.atZone(ZoneId.systemDefault()).toInstant()
                    transactionItems.add(
                        DateItem(
                            t3.formatter.formatDateWithWeekdayShort(date1.toEpochMilli()),
                            byDate,
                            false
                        )
                    )
                    for (rankEntry in byDate) {
                        transactionItems.add(AlertRow(rankEntry as RankEntry))
                    }
                }
                if (t4.hasProgress) {
                    transactionItems.add(LoadingItem())
                } else if (t4.hasNext) {
                    transactionItems.add(ShowMoreItem())
                }
                val size: Int = transactions.size
                return ListState(size, transactionItems, t1.isActive, t1.query, false, 0)
            }

            17 -> {
                val t1 = firstArg as TransactionSubscriptionHandler
                val t2 = thirdArg as UUID
                val t3 = secondArg as String
                val newSubs = p1 as Map<*, *>
                val subscribe = if (newSubs.isEmpty()) {
                    EmptyCompletable.INSTANCE
                } else {
                    val channels = newSubs.mapValues { entry ->
                        val value = entry.value as Pair<*, *>
                        TransactionChannelDto(value.first as UUID, value.second as String, 50)
                    }
                    IgnoreElementCompletable(
                        MappedSingle(
                            t1.userSession.currentSession(),
                            RxFunction(LambdaDispatcher8(6, t1, channels), 21),
                            1
                        ),
                        6
                    )
                }
                return subscribe.doOnComplete(BackgroundTask(t1, newSubs, t2, t3, 7))
            }

            18 -> {
                val accountRecord = firstArg as AccountRecord
                val t2 = thirdArg as AccountRepositoryImpl
                val t3 = secondArg as String?
                val tripleValue = p1 as TripleValue
                val list = tripleValue.first as List<*>
                val hasProgress = tripleValue.second as Boolean?
                val hasNext = tripleValue.third as Boolean?
                val resource = t2.cache[accountRecord.id to t3] as Resource<*>?
                val transactions = SequenceHelpers.toList(
                    SequenceHelpers.map(list.asSequence(), EntityMappers.transactionMapper)
                )
                val transactionModel = TransactionListModel(transactions, hasProgress!!, hasNext!!)
                return when (resource) {
                    is Success<*> -> Success(transactionModel)
                    is Failure<*> -> Failure(resource.throwable, transactionModel)
                    else -> Loading(transactionModel)
                }
            }

            19 -> return Transformations.a(
                thirdArg as Function1<Any?, Any?>,
                firstArg as AreaShapeList,
                secondArg as MediatorLiveData<Any?>,
                p1
            )

            20 -> {
                val firstArg = firstArg as ShapesContext
                val secondArg = secondArg as ShapesObserver
                val thirdArg = thirdArg as ShapesObserver
                firstArg.viewModel.shapesData.removeObserver(secondArg)
                firstArg.chartViewModel.chartData.removeObserver(thirdArg)
                return Unit
            }

            21 -> {
                val t1 = firstArg as List<*>?
                val t2 = secondArg as ArrayList<*>
                val t3 = thirdArg as Builder
                val balances = p1 as List<*>
                val accounts = t1!!
                val arrayList = accounts.map { element ->
                    val accountEntry = element as CurrencyEntry
                    val balance = balances.firstOrNull { candidate ->
                        (candidate as ChainBalance).publicKey == accountEntry.publicKey
                    } as ChainBalance?
                    t3.build(accountEntry, balance, false)
                }
                val result = ArrayList<Any?>(t2)
                result.addAll(arrayList)
                result.add(DerivableAccountHeaderItem)
                return result
            }

            22 -> {
                val t1 = firstArg as Resource<*>
                val effects = secondArg as LinkedHashSet<Any?>
                val t3 = thirdArg as WatchlistScreenState
                val watchlists = p1 as Watchlists
                val currentWatchlist = watchlists.selectedWatchlist ?: watchlists.watchlists.firstOrNull()
                val currentWatchlistId = currentWatchlist?.id
                val oldWatchlistsData = t1.data as Watchlists?
                val updatedWatchlistsData = if (oldWatchlistsData != null) {
                    val tickersMap = oldWatchlistsData.watchlists
                        .map { item -> item.tickers.map { ticker -> ticker.id to ticker } }
                        .flatten()
                        .toMap()
                    // Keep the market data of tickers that were already loaded
                    val list2 = watchlists.watchlists.map { item ->
                        val tickers = item.tickers.map { ticker ->
                            val oldTicker = tickersMap[ticker.id]
                            if (oldTicker != null) {
                                ticker.copy(
                                    quote = oldTicker.quote,
                                    lastPriceText = oldTicker.lastPriceText,
                                    changeText = oldTicker.changeText,
                                    volumeText = oldTicker.volumeText,
                                    lastPrice = oldTicker.lastPrice,
                                    change = oldTicker.change,
                                    changePercent = oldTicker.changePercent,
                                    volume = oldTicker.volume,
                                    extras = oldTicker.extras,
                                    chart = oldTicker.chart,
                                    isMarketOpen = oldTicker.isMarketOpen,
                                    pricePrecision = oldTicker.pricePrecision,
                                    amountPrecision = oldTicker.amountPrecision,
                                    history = oldTicker.history
                                )
                            } else {
                                ticker
                            }
                        }
                        item.copy(tickers = tickers)
                    }
                    watchlists.copy(
                        selectedWatchlistId = currentWatchlistId,
                        watchlists = list2,
                        sorting = oldWatchlistsData.sorting,
                        isEditMode = oldWatchlistsData.isEditMode
                    )
                } else {
                    watchlists
                }
                val previousData = t1.data as Watchlists?
                val updateData = WatchlistMerger.applyPrevious(updatedWatchlistsData, previousData?.order)
                if (currentWatchlist != null) {
                    val id = currentWatchlist.id
                    if (watchlists.showBenefits) {
                        effects.add(BenefitsFlag(id))
                    }
                    if (t3.resource is Success<*>) {
                        effects.add(ObserveBalances2)
                        effects.add(ItemEvent(currentWatchlist, watchlists.tickerLimit))
                        effects.add(LogWatchlistViewed(currentWatchlist))
                        effects.add(OnDataEvent)
                    }
                    // Position in the filtered list if present there, else in the full list
                    val filtered = updateData.filteredWatchlists
                    val filteredMatch = filtered?.withIndex()?.firstOrNull { indexed -> indexed.value.id == id }
                    val scrollIndex = filteredMatch?.index
                        ?: updateData.watchlists.indexOfFirst { item -> item.id == id }

                    effects.add(FeedbackEffect(ToggleFeedback(scrollIndex, currentWatchlist.isDefault)))
                }
                return updateData
            }

            else -> {
                val firstArg = firstArg as AxisMarkRenderer
                val secondArg = secondArg as RectF
                val thirdArg = thirdArg as Map<*, *>
                val blurCanvas = p1 as Canvas
                firstArg.draw(blurCanvas, secondArg, thirdArg, true)
                return Unit
            }
        }
    }
}
