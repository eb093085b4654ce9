package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.JvmAnnotatedString_jvmKt
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import androidx.preference.PreferenceGroup
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.Expiry
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.internal.common.wcKoinApp
import com.valtatix.android.internal.utils.CoreValidator
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries
import com.valtatix.android.verify.model.VerifyContext
import com.valtatix.appkit.domain.model.Session
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.discover.coin.list.data.entity.ConvertValuesResponseDto
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentDescription
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.util.Optional
import com.zalveria.android.util.common.Entity
import com.zalveria.android.util.extensions.retryOnceIf
import com.zalveria.android.util.support.FreshchatSupportProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.ofType
import `j$`.time.ZoneId
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

// Shared lambda class: the captured values and the case index select which body runs.
class SwitchLambda3(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    constructor(
        viewModel: WatchlistOnboardingViewModel,
        sourceInstrumentId: InstrumentId,
        targetInstrumentId: InstrumentId,
        sourceWatchlistId: UUID,
        targetWatchlistId: UUID,
    ) : this(sourceWatchlistId, targetWatchlistId, sourceInstrumentId, targetInstrumentId, 27)

    private fun buildOrderList(raw: Any?): Any? {
        val filter = captured1 as SearchQuery2
        val sourceState = captured2 as Resource<*>
        val selected = captured3 as Set<Any?>
        val exchangeOrdersViewModel = captured4 as ExchangeOrdersViewModel
        val items = raw as List<OrderItem>
        if (items.isEmpty()) return AlertListData(
            totalAlerts = 0,
            items = emptyList<Any>(),
            isSearchActive = false,
            searchQuery = null,
            isSelectionMode = false,
            selectedCount = 0,
        )
        val filteredAlerts = if (filter.query.isNullOrBlank()) items else items.filter { alert ->
            alert.match(filter.query)
        }
        val activeAlerts = filteredAlerts.filterNot(OrderItem::outdated)
        val allSelected = activeAlerts.all(selected::contains)
        val grouped = Entity.groupByStartOfDay(filteredAlerts, OrderListLambdas(1))
        val rows = ArrayList<Any>()
        if (grouped.isNotEmpty()) rows += SizeItem(
            count = filteredAlerts.size,
            filteredAlerts = filteredAlerts,
            allSelected = allSelected,
            prepared = sourceState is Loading<*>,
            error = (sourceState as? Failure<*>)?.throwable,
        )
        grouped.forEach { (date, alerts) ->
            // When everything is selected, every day group is selected as well.
            val dateAllSelected = allSelected || alerts.filterNot(OrderItem::outdated).all(selected::contains)
            val instant = date.atZone(ZoneId.systemDefault()).toInstant()
            val timestamp = instant.toEpochMilli()
            val dateItem = DateItem(
                title = exchangeOrdersViewModel.dateFormatter.formatDateWithWeekdayShort(timestamp),
                source = alerts,
                allSelected = dateAllSelected,
            )
            rows += dateItem
            alerts.forEach { alert ->
                val isSelected = selected.contains(alert)
                val alertRow = AlertRow(
                    source = alert,
                    isSelected = isSelected,
                )
                rows += alertRow
            }
        }
        return AlertListData(
            totalAlerts = items.size,
            items = rows,
            isSearchActive = filter.isActive,
            searchQuery = filter.query,
            isSelectionMode = selected.isNotEmpty(),
            selectedCount = selected.size,
        )
    }

    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val accountRepository = captured1 as AccountRepository2
                val credentials = captured2 as AccountCredentials
                val walletAccount = captured3 as WalletAccount
                val exchange = captured4 as Exchange
                val entity = arg as LocalAccountEntity
                val name = entity.name ?: "Default Wallet"
                AccountRecord(
                    credentials.xid,
                    name,
                    credentials.exchange,
                    exchange.exchangeName,
                    exchange.type,
                    exchange.operationalExchangeIds,
                    exchange.tradingFeatures,
                    credentials.keys,
                    credentials.isActive,
                    entity.color,
                    true,
                    PriceSource.Local,
                )
            }

            1 -> {
                val screenContent = captured1 as ScreenContent
                val state = captured2 as ChainInfo
                val onResult = captured3 as ErrorHandlerFunction
                val openWalletSelection = captured4 as () -> Unit
                val response = arg as RpcResponse
                when (response) {
                    is CoinbaseRequest -> {
                        val item = response.results.firstOrNull() as RpcResultItem?
                        if (item != null) {
                            when (item) {
                                is PairRow -> {
                                    onResult.invoke(item.value)
                                    openWalletSelection.invoke()
                                }

                                is SimpleRow -> {
                                    screenContent.viewModelScope.launch {
                                        screenContent.switchChain(state, item)
                                    }
                                }
                            }
                        }
                    }

                    is SuccessResponse -> screenContent.logger.log("Successful request: ${response.results}")
                }
                Unit
            }

            2 -> {
                val repositoryBundle = captured1 as RepositoryBundle
                val exchangeId = captured2 as String
                val localAccountId = captured3 as UUID
                val instrument = captured4 as String
                val exchange = arg as Exchange
                val features = exchange.tradingFeatures
                val singles = ArrayList<Single<*>>()
                if (features.getAllPositions) singles += (repositoryBundle.positionRepository as PositionRepositoryImpl)
                    .getPositions(exchangeId, localAccountId, null)
                    .singleSuccess()
                    .map(RxMapperAdapter(RxMappers(3), 26))
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorReturn(RxErrorFallbacks(28))
                if (features.getAllOrders) singles += (repositoryBundle.orderRepository as OrderRepositoryImpl)
                    .getOrders(exchangeId, localAccountId, null)
                    .singleSuccess()
                    .map(RxMapperAdapter(RxMappers(4), 28))
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorReturn(RxErrorFallbacks(29))
                if (features.getAllTrades) singles += (repositoryBundle.tradeRepository as TradeRepositoryImpl)
                    .getTrades(exchangeId, localAccountId, null)
                    .singleSuccess()
                    .map(RxFunctionAdapter(RxMappers(9), 14))
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorReturn(RxErrorFallbacks(27))
                if (singles.isEmpty()) {
                    Single.just(
                        false,
                    )
                } else {
                    val results = ArrayList<Any?>()
                    Single.merge(singles)
                        .collect(ListSupplier(results, 1), RxFunctionAdapter(RxCollectors(27), 7))
                        .map(RxFunctionAdapter(RxMappers(8), 12))
                        .flatMap(RxFunctionAdapter(AccountStepLambdas(repositoryBundle, instrument, exchange, 4), 13))
                }
            }

            3 -> {
                val title = captured1 as String
                val instruments = captured2 as List<InstrumentDescription>
                val repositoryBundle = captured3 as RepositoryBundle
                val exchange = captured4 as Exchange
                val oldData = arg as WatchlistsData
                val newWatchlists = ArrayList(oldData.watchlists)
                val importWatchlistId = UUID.randomUUID()
                val tickers = instruments.map { instrument: InstrumentDescription ->
                    WatchlistTickerData(
                        instrument.id,
                        importWatchlistId,
                        exchange.exchangeName,
                        instrument.symbolTitle,
                        instrument.symbolSubtitle,
                        null,
                        null,
                    )
                }
                val watchlist = WatchlistData(
                    id = importWatchlistId,
                    title = title,
                    tickers = tickers,
                )
                newWatchlists += watchlist
                repositoryBundle.userManager.setWatchlistOrigin(importWatchlistId, WatchlistOrigin.CreatedForAccount)
                repositoryBundle.userManager.saveWatchlists(
                    oldData.copy(
                        selectedWatchlistId = importWatchlistId,
                        watchlists = newWatchlists,
                    ),
                    true,
                )
                true
            }

            4 -> {
                val alertsHolder = captured1 as AlertDao2Holder
                val rule = captured2 as AlertRequest
                val venue = captured3 as List<*>
                val book = captured4 as List<*>
                val quota = arg as UserModel
                val alertRepository = alertsHolder.alertRepository as AlertRepositoryImpl
                val alertDao = alertRepository.alertDao as AlertDao
                val storedAlert = RxRoom.createMaybe(alertDao.database, true, false, AlertQuery(rule.id, alertDao))
                    .flatMap(AlertMaybeAdapter(AlertRepositoryLambdas(alertRepository, 0), 3))
                val updatedAlert = storedAlert.map(AlertRxAdapter(AlertLambdas(rule, alertsHolder, quota, venue, book), 4))
                val firstUpdate = alertsHolder.marketStore.updates
                    .map(AlertRxAdapter(RxMappers(19), 5))
                    .firstOrError()
                val firstSuccess = InstrumentStreams.observe(alertsHolder.instrumentRepository, rule.instrumentId, false, 6)
                    .ofType<Success<*>>()
                    .firstOrError()
                val createdAlert = Singles.zip(firstUpdate, firstSuccess)
                    .map(RxFunctionAdapter(AlertLambdas(quota, venue, book, rule, alertsHolder), 15))
                AlertSaveChain(2, updatedAlert, createdAlert)
            }

            5 -> {
                val alertDao2Holder = captured1 as AlertDao2Holder
                val request = captured2 as List<*>
                val book = captured3 as List<*>
                val budget = captured4 as NewAlertData
                val quota = arg as UserModel
                alertDao2Holder.marketStore.updates
                    .map(RxFunctionAdapter(AlertUpdateLambdas(quota, request, book, budget, alertDao2Holder), 18))
            }

            6 -> AnchoredDraggableState.Companion.b(
                captured1 as Function1<Any?, Any?>,
                captured2 as Function0<Any?>,
                captured3 as AnimationSpec<Any?>,
                captured4 as Function1<Any?, Any?>,
                arg,
            )

            7 -> androidx.compose.material3.internal.AnchoredDraggableState.Companion.b(
                captured1 as Function1<Any?, Any?>,
                captured2 as Function0<Any?>,
                captured3 as Function0<Any?>,
                captured4 as Function1<Any?, Any?>,
                arg,
            )

            8 -> {
                val onResult = captured1 as SwitchLambda3
                val sdkProvider = captured2 as SdkProvider
                val session = captured3 as ConnectedSession
                val onError = captured4 as Function1<Any?, Any?>
                val sentRequest = arg as SentRequest
                onResult.invoke(
                    SuccessResponse(
                        sentRequest.method,
                        sentRequest.params,
                        sentRequest.chainId,
                        sentRequest.sessionTopic,
                        sentRequest.requestId,
                    )
                )
                val topic = (session as Session.WalletConnect).c
                val activeSessionByTopic = com.valtatix.sign.client.a.b.getActiveSessionByTopic(topic)
                val redirect = activeSessionByTopic?.redirect ?: ""
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(redirect))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    wcKoinApp.koin.get<Context>().startActivity(intent)
                } catch (e: Throwable) {
                    onError.invoke(RedirectError("Please redirect to a wallet manually", 1))
                }
                Unit
            }

            9 -> {
                val walletConnectManager = captured1 as WalletConnectManager
                val pairingTopic = captured2 as String
                val timeoutTask = captured3 as PairingTimeoutTask
                val onTimeoutError = captured4 as TimeoutErrorCallback
                val error = arg as ErrorResult
                walletConnectManager.pendingRequests.remove(pairingTopic)
                walletConnectManager.handler.removeCallbacks(timeoutTask)
                onTimeoutError.invoke(error.throwable)
                Unit
            }

            10 -> {
                val onFailure = captured1 as (Throwable) -> Any?
                val sessionApprover = captured2 as SessionApprover
                val sessions = captured3 as ArrayList<*>
                val topic = captured4 as Topic
                onFailure.invoke(arg as Throwable)
                scope.launch { sessionApprover.approve(sessions, topic) }
                Unit
            }

            11 -> BackdropScaffoldState.Companion.b(
                arg as BackdropValue,
                captured1 as Density,
                captured2 as AnimationSpec<Float>,
                captured3 as (BackdropValue) -> Boolean,
                captured4 as SnackbarHostState,
            )

            12 -> {
                val repoCache = captured1 as WalletResourceState
                val xid = captured2 as UUID
                val assetId = captured3 as String
                val accountId = captured4 as String
                val otherBalanceIds = arg as List<String>
                val accountIds = ArrayList<String>()
                accountIds.add(accountId)
                accountIds.addAll(otherBalanceIds)
                val balanceRepository = repoCache.balanceRepository as BalanceRepositoryImpl
                balanceRepository.accountSession()
                    .fetchToken()
                    .flatMap(BalanceFlatMapAdapter(BalanceRequest(balanceRepository, xid, assetId, accountIds, 0), 0))
                    .retryOnceIf(RetryPolicy.shouldRetry)
                    .doOnError { error -> RetryPolicy.logError(error) }
                    .map(BalanceRxAdapter(BalanceMappers(18), 11))
            }

            13 -> {
                val useUsdtFlags = captured1 as ArrayList<Boolean>
                val result = captured2 as ArrayList<Any?>
                val convertedUsdt = captured3 as ArrayList<Pair<Any?, Any?>>
                val currency = captured4 as Currency
                val dto = arg as ConvertValuesResponseDto
                val converted = ArrayList<BigDecimal?>()
                val remoteValues = (dto.values ?: emptyList()).iterator()
                for (useUsdt in useUsdtFlags) {
                    converted.add(if (useUsdt) remoteValues.next() else null)
                }
                val pairs = converted.chunked(2).mapIndexed { index: Int, values: List<BigDecimal?> ->
                    val coinId = convertedUsdt[index].first
                    val last = values[0]
                    val mcap = values[1]
                    coinId to BaseLimitPair(currency, last, mcap)
                }
                pairs + result
            }

            14 -> CoreTextFieldKt.k(
                captured1 as LegacyTextFieldState,
                captured2 as TextInputService,
                captured3 as TextFieldValue,
                captured4 as ImeOptions,
                arg as DisposableEffectScope,
            )

            15 -> FreshchatSupportProvider.applyUserData(
                captured1 as FreshchatSupportProvider,
                captured2 as String,
                captured3 as String,
                captured4 as String,
                arg as Optional<*>,
            )

            16 -> {
                val repository = captured1 as PollingRepository
                val firstKey = captured2 as String
                val secondKey = captured3 as String
                val requestId = captured4 as UUID
                arg as Long
                val call = DeferredSingle(PollingCall(requestId, repository, firstKey, secondKey), 0)
                val step = PollingStep(4, call, PollingRxAdapter(PollingLambdas(repository, firstKey, 0), 5))
                val retrying = RetryingSource(step, PollingRetry(0), PollingRxAdapter(PollingErrorMappers(26), 6))
                retrying.map(PollingRxAdapter(PollingResultMappers(22), 7))
            }

            17 -> {
                val preferenceStore = captured1 as PreferenceStore
                val walletId = captured2 as String
                val keyName = captured3 as String
                val validWalletIdsKey = captured4 as Preferences.Key<Set<String>>
                val mutablePreferences = arg as MutablePreferences
                val currentWalletKey = PreferenceStore.currentWalletKey
                if ((mutablePreferences[currentWalletKey] ?: "") == walletId) {
                    val key = preferenceStore.findKey(mutablePreferences, walletId)
                    if (key != null && key.name != keyName) {
                        synchronized(preferenceStore) {
                            preferenceStore.removeEntry(mutablePreferences, walletId)
                            val validWalletIds = mutablePreferences[validWalletIdsKey] ?: HashSet()
                            val mutableWalletIds = HashSet(validWalletIds)
                            mutableWalletIds.add(walletId)
                            mutablePreferences[validWalletIdsKey] = mutableWalletIds
                        }
                    }
                } else {
                    val counterKey = PreferenceStore.counterKey
                    val count = mutablePreferences[counterKey] ?: 0L
                    // The counter is reset once it would reach 30.
                    val counter = if (count + 1L == 30L) {
                        preferenceStore.resetCounter(mutablePreferences)
                    } else count
                    val validWalletIds = mutablePreferences[validWalletIdsKey] ?: HashSet()
                    val mutableWalletIds = HashSet(validWalletIds)
                    mutableWalletIds.add(walletId)
                    mutablePreferences[validWalletIdsKey] = mutableWalletIds
                    mutablePreferences[counterKey] = counter + 1L
                    mutablePreferences[currentWalletKey] = walletId
                }
                null
            }

            18 -> IdentitiesQueries.b(
                captured1 as String,
                captured2 as String,
                captured3 as String,
                captured4 as Boolean?,
                arg as StatementScope,
            )

            19 -> {
                val editFragment = captured1 as IndicatorEditFragment
                val points = captured2 as IndicatorPoints
                val onGroupCreated = captured3 as Function1<Any?, Any?>
                val onChanged = captured4 as Function1<Any?, Any?>
                val group = arg as PreferenceGroup

                PreferenceBuilder.addColorPreference(
                    editFragment.preferenceBuilder(),
                    group,
                    group.key + "KEY_INDICATOR_POINTS_COLOR",
                    null,
                    R.drawable.baseline_palette_24,
                    null,
                    PointsPreferenceListener(points, editFragment, onChanged, 0),
                    20,
                )

                editFragment.preferenceBuilder().addListPreference(
                    group,
                    group.key + "KEY_INDICATOR_POINTS_WIDTH",
                    editFragment.getString(R.string.width),
                    R.drawable.ic_brush_dark,
                    Width.values().associateWith { width ->
                        width.previewRes
                    },
                    PointsPreferenceListener(points, editFragment, onChanged, 1),
                )

                editFragment.preferenceBuilder().addListPreference(
                    group,
                    group.key + "KEY_INDICATOR_POINTS_TYPE",
                    editFragment.getString(R.string.point_type),
                    0,
                    PointType.values().associateWith { pointType ->
                        pointType.previewRes
                    },
                    PointsPreferenceListener(points, editFragment, onChanged, 2),
                )

                PreferenceBuilder.addSeekBarPreference(
                    editFragment.preferenceBuilder(),
                    group,
                    group.key + "KEY_INDICATOR_POINTS_OFFSET",
                    R.string.offset,
                    -100,
                    100,
                    points.offset,
                    PointsPreferenceListener(editFragment, onChanged, points),
                )

                onGroupCreated.invoke(group)
                Unit
            }

            20 -> {
                val editFragment = captured1 as IndicatorEditFragment
                val level = captured2 as IndicatorLevel
                val onGroupCreated = captured3 as PreferenceGroupCallback
                val onChanged = captured4 as Function1<Any?, Any?>
                val group = arg as PreferenceGroup

                PreferenceBuilder.addDecimalPreference(
                    editFragment.preferenceBuilder(),
                    group,
                    group.key + "KEY_INDICATOR_LEVEL_VALUE",
                    level.title,
                    null,
                    null,
                    BigDecimal(level.value.toString()),
                    LevelPreferenceListener(level, editFragment, onChanged),
                    888,
                )

                PreferenceBuilder.addColorPreference(
                    editFragment.preferenceBuilder(),
                    group,
                    group.key + "KEY_INDICATOR_LEVEL_COLOR",
                    null,
                    R.drawable.baseline_palette_24,
                    null,
                    LevelPreferenceListener(level, editFragment, onChanged, 1),
                    20,
                )

                editFragment.preferenceBuilder().addListPreference(
                    group,
                    group.key + "KEY_INDICATOR_LEVEL_WIDTH",
                    editFragment.getString(R.string.width),
                    R.drawable.ic_brush_dark,
                    Width.entries.associateWith { width ->
                        width.previewRes
                    },
                    LevelPreferenceListener(level, editFragment, onChanged, 2),
                )

                editFragment.preferenceBuilder().addListPreference(
                    group,
                    group.key + "KEY_INDICATOR_LEVEL_TYPE",
                    editFragment.getString(R.string.shape_edit_style_group_line_type),
                    0,
                    LineType.entries.associateWith { lineType ->
                        lineType.previewRes
                    },
                    LevelPreferenceListener(level, editFragment, onChanged, 3),
                )

                onGroupCreated.invoke(group)
                Unit
            }

            21 -> {
                val bestBid = captured1 as BigDecimal?
                val bestAsk = captured2 as BigDecimal?
                val exchange = captured3 as String
                val symbol = captured4 as String
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("UPDATE Instruments SET bestBid = ?, bestAsk = ? WHERE exchange = ? AND symbol = ?")
                try {
                    val bid = bestBid?.toPlainString()
                    if (bid == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, bid)
                    }
                    val ask = bestAsk?.toPlainString()
                    if (ask == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, ask)
                    }
                    statement.bindText(3, exchange)
                    statement.bindText(4, symbol)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            22 -> JvmAnnotatedString_jvmKt.a(
                captured1 as ColorList,
                captured2 as Function3<Any?, Any?, Any?, Any?>,
                captured3 as AnnotatedString,
                captured4 as Map<*, *>,
                arg as List<*>,
            )

            23 -> LazyLayoutKt.e(
                captured1 as LazyLayoutPrefetchState,
                captured2 as LazyLayoutItemContentFactory,
                captured3 as SubcomposeLayoutState,
                captured4 as PrefetchScheduler,
                arg as DisposableEffectScope,
            )

            24 -> MouseWheelScrollingLogic.a(
                captured1 as FloatStateSetter,
                captured2 as MouseWheelScrollingLogic,
                captured3 as NestedScrollScope,
                captured4 as Function1<Any?, Any?>,
                arg as AnimationScope<*, *>,
            )

            25 -> NavControllerImpl.b(
                captured1 as BottomSheetState2,
                captured2 as NavControllerImpl,
                captured3 as NavDestination,
                captured4 as Bundle,
                arg as NavBackStackEntry,
            )

            26 -> {
                val sessionHolder = captured1 as SessionMetaHolder
                val params = captured2 as SignParams.SessionRequestParams
                val request = captured3 as WCRequest
                val appMetaData = captured4 as AppMetaData
                val verifyContext = arg as VerifyContext
                sessionHolder.logger.log("Session request attestation resolved: ${System.currentTimeMillis()}")
                val sessionRequest = params.a
                val payload = RequestPayload(request.id, sessionRequest.a, sessionRequest.b)
                val expiry = sessionRequest.c?.let { Expiry(it) }
                val sessionMeta = SessionMeta(request.topic.a, params.b, appMetaData, payload, expiry)
                val sessionEntry = SessionEntry(sessionMeta, VerifyMapper.toVerifyInfo(verifyContext))
                val pending = PendingSessionRequests.queue
                // The oldest request that has not expired is emitted first.
                val activeLink = if (pending.isEmpty()) {
                    sessionEntry
                } else {
                    pending.firstOrNull { session ->
                        val sessionExpiry = session.meta.expiry
                        sessionExpiry == null || !CoreValidator.isExpired(sessionExpiry)
                    } ?: sessionEntry
                }
                PendingSessionRequests.queue.add(sessionEntry)
                sessionHolder.logger.log("Session request received on topic: ${request.topic} - emitting")
                scope.launch { sessionHolder.emitSessionRequest(activeLink) }
                Unit
            }

            27 -> {
                val sourceWatchlistId = captured1 as UUID
                val targetWatchlistId = captured2 as UUID
                val srcInstrId = captured3 as InstrumentId
                val destInstrId = captured4 as InstrumentId
                val currentData = arg as WatchlistsData

                val indexedWatchlists = currentData.watchlists.withIndex()
                val (sourceIndex, sourceList) = indexedWatchlists.first { it.value.id == sourceWatchlistId }
                val (targetIndex, destList) = indexedWatchlists.first { it.value.id == targetWatchlistId }

                val srcInstr = sourceList.tickers.firstOrNull { it.instrumentId == srcInstrId }
                val destInstr = destList.tickers.firstOrNull { it.instrumentId == destInstrId }

                if ((srcInstr == null || !srcInstr.isPersistent) && (destInstr == null || !destInstr.isPersistent)) {
                    val newList = currentData.watchlists.toMutableList()
                    WatchlistOnboardingViewModel.updateWatchlistAt(newList, sourceList, srcInstrId, sourceIndex)
                    WatchlistOnboardingViewModel.updateWatchlistAt(newList, destList, destInstrId, targetIndex)
                    currentData.copy(watchlists = newList)
                } else {
                    currentData
                }
            }

            28 -> buildOrderList(arg)

            else -> {
                val orderRepository = captured1 as OrderRepositoryImpl
                val account = captured2 as AccountRecord
                val instrumentId = captured3 as InstrumentId
                val filterValue = captured4 as String
                val orderEntities = arg as List<*>
                val resource = orderRepository.ordersCache[account.xid to instrumentId] as Resource<*>?
                val orders = orderEntities.asSequence()
                    .filter(OrderFilter(filterValue, 16))
                    .map(OrderMapper(12, orderRepository, resource))
                    .sortedWith(OrderSorting.comparator)
                    .toList()
                when (resource) {
                    is Success<*> -> Success(orders)
                    is Failure<*> -> Failure(resource.throwable, orders)
                    else -> Loading(orders)
                }
            }
        }
    }
}
