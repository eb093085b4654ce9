package unnamed

import android.os.Bundle
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.RxRoom
import com.valtatix.android.Core
import com.valtatix.android.internal.common.JsonRpcResponse
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.verify.model.VerifyContext
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionAuthenticateParams
import com.valtatix.sign.common.model.vo.clientsync.session.params.SignParams.SessionProposeParams
import com.squareup.moshi.JsonAdapter
import com.zalveria.android.feature.account.core.domain.TradingFeaturesException
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.feature.entity.presentation.OrderAggregatorFragment
import com.zalveria.android.feature.entity.presentation.PositionsAggregatorFragment
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment
import com.zalveria.android.feature.scan.model.BinanceQrModel
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.network.websocket.polling.event.BarsResponse
import com.zalveria.android.util.AndroidUtil
import com.zalveria.android.util.common.Entity
import `j$`.time.Duration
import `j$`.time.ZoneId
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Multi-purpose function object; [kind] selects the operation that [invoke] performs on its captured values. */
class ObserverFunctionB(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> Navigator.b(first as Navigator<*>, second as NavOptions?, third as Navigator.Extras?,
                input as NavBackStackEntry)
            1 -> {
                val b = first as NewsModel
                val c = second as String?
                val d = third as NewsSource?
                val e = input as NewsModel
                val bookmarked = e.list.filter { it.source == c }
                b.copy(list = b.list.map { it.copy(sourceColor = d?.color, isFavorite = bookmarked.contains(it)) })
            }
            2 -> {
                val b = first as FeedSourceRegistry
                val c = second as String?
                val d = third as NewsSource?
                val e = input as NewsModel
                val bookmarks = b.bookmarkStore.getBookmarks()
                SingleMapping(bookmarks, SingleMapperAdapter(ObserverFunctionB(e, c, d, 1), 16), 1)
            }
            3 -> {
                val b = first as NumberFilterViewModel
                val c = second as Currency
                val d = third as CoinRepository
                val e = input as NumberFilterConfig
                val values = b.selectedValues
                if (values == null) {
                    val config = e as DecimalFilterConfig
                    val symbol = config.currencySymbol ?: c.symbol
                    val filter = DecimalRangeFilter(symbol, config.min, config.max)
                    RxSingle.just(Success(NumberConfigureUiModel(config, filter, c)))
                } else {
                    val key = b.keyToFilter
                    val repository = d as CoinRepositoryImpl
                    val filters = listOf(key to values)
                    val deferred = SingleDeferral(FilterQueryCallable(filters, repository, c, 2), 0)
                    val mapped = SingleMapping(deferred, ListMapperAdapter(ResultTransform(24), 15), 1)
                    SingleMapping(mapped, ConfigMapperAdapter(ConfigResultBuilder(26, e, c), 6), 1)
                }
            }
            4 -> {
                val b = first as RpcResponseSerializerHolder
                val c = second as WCRequest
                val d = third as SessionAuthenticateParams
                val e = input as VerifyContext
                scope.launch(block = SessionAuthenticateLambda(b, c, d, e, null, 1) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            5 -> {
                val b = first as ProposalHolder
                val c = second as SessionProposeParams
                val d = third as WCRequest
                val e = input as VerifyContext
                b.logger.log("Session proposal attestation resolved: ${System.currentTimeMillis()}")
                val topic = d.topic
                val proposer = c.d
                val relays = c.c
                val icons = proposer.metadata.icons.mapNotNull {
                    try {
                        URI(it)
                    } catch (ex: Exception) {
                        null
                    }
                }
                val redirect = proposer.metadata.redirect?.native ?: run {
                    StringDefaults.empty(StringCompanion.INSTANCE)
                    ""
                }
                val optional = c.b
                val requests = c.h
                val proposal = SessionProposalModel(
                    topic.value,
                    proposer.metadata.name,
                    proposer.metadata.description,
                    proposer.metadata.url,
                    icons,
                    redirect,
                    ProposalMapper.toRequiredNamespaces(c.a),
                    if (optional != null) ProposalMapper.toOptionalNamespaces(optional) else emptyMap(),
                    c.e,
                    proposer.publicKey,
                    relays.first().protocol,
                    relays.first().data,
                    c.f,
                    if (requests != null) ProposalRequestsModel(requests.a?.map { ProposalMapper.toPayload(it) }) else null
                )
                val event = SessionProposalEvent(proposal, ProposalMapper.toValidation(e))
                b.logger.log("Session proposal received on topic: ${d.topic} - emitting")
                scope.launch(block = EmitEventLambda(b, event, null, 16) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            6 -> {
                val b = first as OrderAggregatorFragment
                val c = second as OrderListAdapter
                val d = third as Bundle?
                val e = input as List<Any?>
                val size = e.size
                (b.requireBinding() as AggregatorBinding).viewPager.offscreenPageLimit = if (size > 3) 3 else size
                c.items = e.sortedWith(TabComparator(18))
                c.notifyDataSetChanged()
                if (b.restored) {
                    (b.requireBinding() as AggregatorBinding).viewPager.currentItem = d!!.getInt("position")
                    b.restored = false
                }
                Unit
            }
            7 -> {
                val b = first as InstrumentId?
                val c = second as OrderRepositoryImpl
                val dao = c.dao
                val d = third as String?
                val e = input as Pair<*, *>
                val f = e.component1() as Resource<*>
                val g = e.component2() as Resource<*>
                val tf = (f.takeIfSuccess() as InstrumentSnapshotModel?)?.tradingFeatures
                val tf2 = (g.takeIfSuccess() as AccountRecord?)?.tradingFeatures
                if ((b != null && tf != null && !tf.hasOrders) || (b == null && tf2 != null && !tf2.getAllOrders)) {
                    RxObservable.just(Failure<Any>(TradingFeaturesException()))
                } else if (g is None) {
                    RxObservable.just(None)
                } else if (g.data == null) {
                    RxObservable.just(Loading<Any>())
                } else {
                    val rec = (g.data ?: throw IllegalArgumentException("Required value was null.")) as AccountRecord
                    val acc = rec.xid
                    val source = if (g is Success) {
                        val remote = c.remoteSource
                        val io = Schedulers.io()
                        val fetch = SingleDeferral(OrdersFetchCallable(remote, acc, b, 0), 1).subscribeOn(io)
                        val persist = CompletableOperator(7, fetch,
                            TaskFunctionAdapter(OrdersPersistFunction(remote, acc, b, 0), 23)).subscribeOn(io)
                        val sync = CompletableOperator(1, persist, FinallyAction(remote, 18))
                        val local = RxRoom.createFlowable((dao as OrderDaoImpl).database, false, arrayOf("orders"),
                            UuidBoundFunction(acc, 12))
                        val combined = RxObservable.combineLatest(ObservableFactory(local, 8),
                            c.refreshTrigger.startWith(Unit), CombineFunction(22))
                        ObservableLifecycleHook(sync.andThen(combined), RxFunctions.emptyConsumer,
                            CleanupAction(c, acc, b, 7), 2)
                    } else {
                        c.syncStates.remove(acc to b)
                        val local = RxRoom.createFlowable((dao as OrderDaoImpl).database, false, arrayOf("orders"),
                            UuidBoundFunction(acc, 12))
                        ObservableFactory(local, 8)
                    }
                    ObservableMapping(source, RxFunctionAdapter(BoundMapper(c, rec, b, d, 29), 0), 3)
                }
            }
            8 -> OutlinedTextFieldKt.d(first as Function0<*>, second as PaddingValues, third as Alignment.Horizontal,
                input as ContentDrawScope)
            9 -> {
                val b = first as PingUseCase
                val c = second as String?
                val d = third as (Throwable) -> Unit
                val e = input as Throwable
                b.logger.error("Ping sent error: $e, topic: $c")
                d(e)
                Unit
            }
            10 -> {
                val b = first as OrderFilterState
                val c = second as Resource<*>?
                val d = third as ClosePositionViewModel
                val e = input as List<Position>
                if (e.isEmpty()) {
                    OrderListState(0, emptyList<Any>(), false, null)
                } else {
                    val query = b.query
                    val f = if (!query.isNullOrBlank()) e.filter { it.match(query) } else e
                    val g = Entity.groupByStartOfDay(f, StartDateSelector(14))
                    val groups = ArrayList<Any>()
                    if (g.isNotEmpty()) {
                        groups.add(GroupItem(f.size, f, createFirst = c is Loading, error = (c as? Failure<*>)?.throwable))
                    }
                    for ((key, value) in g) {
                        groups.add(DateItem(d.dateFormatter.formatDateWithWeekdayShort(
                            key.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()), value, false))
                        for (position in value) {
                            groups.add(AlertRow(position, false, 6))
                        }
                    }
                    OrderListState(e.size, groups, b.searchEnabled, b.query, false, 0)
                }
            }
            11 -> {
                val b = first as InstrumentId?
                val c = second as PositionRepositoryImpl
                val dao = c.dao
                val d = third as String?
                val e = input as Pair<*, *>
                val f = e.component1() as Resource<*>
                val g = e.component2() as Resource<*>
                val tf = (f.takeIfSuccess() as InstrumentSnapshotModel?)?.tradingFeatures
                val tf2 = (g.takeIfSuccess() as AccountRecord?)?.tradingFeatures
                if ((b != null && tf != null && !tf.hasPositions) || (b == null && tf2 != null && !tf2.getAllPositions)) {
                    RxObservable.just(Failure<Any>(TradingFeaturesException()))
                } else if (g is None) {
                    RxObservable.just(None)
                } else if (g.data == null) {
                    RxObservable.just(Loading<Any>())
                } else {
                    val rec = (g.data ?: throw IllegalArgumentException("Required value was null.")) as AccountRecord
                    val acc = rec.xid
                    val source = if (g is Success) {
                        val account = (g as Success<*>).data as AccountRecord
                        val remote = c.remoteSource
                        val io = Schedulers.io()
                        val fetch = SingleDeferral(PositionsFetchCallable(remote, account.xid, d, 1), 1).subscribeOn(io)
                        val persist = CompletableOperator(7, fetch,
                            RxFunctionAdapter(PositionsPersistFunction(remote, account.xid, d, 1), 23)).subscribeOn(io)
                        val sync = CompletableOperator(1, persist, FinallyAction(remote, 22))
                        val local = RxRoom.createFlowable((dao as PositionDaoImpl).database, false, arrayOf("positions"),
                            UuidBoundFunction(account.xid, 15))
                        val combined = RxObservable.combineLatest(ObservableFactory(local, 8),
                            c.refreshTrigger.startWith(Unit), PositionsCombineFunction(23))
                        ObservableLifecycleHook(sync.andThen(combined), RxFunctions.emptyConsumer,
                            CleanupAction(c, account, d, 8), 2)
                    } else {
                        c.syncStates.remove(acc to d)
                        val local = RxRoom.createFlowable((dao as PositionDaoImpl).database, false, arrayOf("positions"),
                            UuidBoundFunction(acc, 15))
                        ObservableFactory(local, 8)
                    }
                    ObservableMapping(source, PositionMapperAdapter(ObserverFunctionB(g, c, d, 12), 0), 3)
                }
            }
            12 -> {
                val b = first as Resource<*>
                val c = second as PositionRepositoryImpl
                val d = third as String?
                val e = input as List<*>
                val acc = (b.data as AccountRecord?)?.xid
                if (acc != null) {
                    val cur = c.syncStates[acc to d] as Resource<*>?
                    val positions = SequenceOps.toList(SequenceOps.transform(SequenceOps.map(
                        SequenceOps.filter(e.asSequence(), PositionPredicate(d, 18)), ResourceMapper(26, c, cur)),
                        SequenceSelectors.selector))
                    if (cur is Success<*>) {
                        return Success(positions)
                    }
                    if (cur is Failure<*>) {
                        return Failure(cur.throwable, positions)
                    }
                    return Loading(positions)
                }
                Loading<Any>()
            }
            13 -> {
                val b = first as PositionShareItem
                val c = second as DrawableCallback
                val d = third as ShareImageViewHolder
                val e = input as EventDispatcher
                val tg = GlideTarget(c, 1)
                val request = e.load(b.imageUrl)
                request.intoTarget(tg, null, request, ByteStringBase.executor)
                CancellationHooks.register(c, CancelHandler(ShareReadyCallback(0, d, tg)))
                Unit
            }
            14 -> {
                val b = first as PositionsAggregatorFragment
                val c = second as OrderListAdapter
                val d = third as Bundle?
                val e = input as List<Any?>
                val size = e.size
                (b.requireBinding() as AggregatorBinding).viewPager.offscreenPageLimit = if (size > 3) 3 else size
                c.items = e.sortedWith(TabComparator(23))
                c.notifyDataSetChanged()
                if (b.restored) {
                    (b.requireBinding() as AggregatorBinding).viewPager.currentItem = d!!.getInt("position")
                    b.restored = false
                }
                Unit
            }
            15 -> PreviewAnimationClock.c(first as Transition<*>, second as Function0<*>, third as PreviewAnimationClock,
                input)
            16 -> {
                val b = first as String?
                val c = second as PromoEventListFragment
                val d = third as ImageFilterView
                val e = input as EventDispatcher
                (e.load(b).transformWith(MiscUtilsPadding(c.horizontalPaddingPx), true) as ImageRequest).intoView(d)
            }
            17 -> {
                val b = first as InstrumentId?
                val c = second as Timeframe?
                val d = third as LinkedHashMap<*, *>
                val e = input as BarsResponse
                val bars = e.bars
                val mapped = if (bars != null) {
                    SequenceOps.toSet(SequenceOps.map(SequenceOps.filterNotNull(bars.asSequence()), BarLookup(d, 0)))
                } else {
                    null
                }
                BarModelSet.createFrom(GraphDataDescription(b, c), mapped)
            }
            18 -> {
                val b = first as UriHandler
                val c = second as Wallet
                val d = third as MutableState<*>
                val e = input as String
                val link = c.mobileLink
                val fn = OpenErrorCallback(d, 10)
                try {
                    if (link != null) b.openUri(link + "wc?uri=" + URLEncoder.encode(e, "UTF-8")) else fn.invoke()
                } catch (ex: Exception) {
                    fn.invoke()
                }
                Unit
            }
            19 -> {
                val b = first as RejectionHolder
                val c = second as SessionRejection
                val d = third as (Throwable) -> Unit
                val e = input as Throwable
                b.logger.error("Session rejection sent failure, topic: ${c.topic.value}. Error: $e")
                d(e)
                Unit
            }
            20 -> {
                val b = first as ResponseHolder
                val c = second as JsonRpcResponse
                val d = third as (Throwable) -> Unit
                val e = input as Throwable
                val id = c.id
                b.logger.error("Sending session response error: $e, id: $id")
                d(e)
                Unit
            }
            21 -> {
                val b = first as RewardedTrialRepository
                val c = second as FeatureFlag
                val d = third as UUID
                val e = input as Long
                CompletableFactory(FeatureTrialAction(b, c, d, e, 5), 4)
            }
            22 -> {
                val b = first as RewardedTrialRepository
                val c = second as Duration
                val d = third as FeatureFlag
                val e = input as List<*>
                val time = (b.advertConfigRepository as AdvertConfigRepositoryImpl).currentTime()
                    .observeOn(Schedulers.computation())
                SingleMapping(time, FeatureMapperAdapter(ObserverFunctionB(e, c, d, 23), 20), 1)
            }
            23 -> {
                val b = first as List<*>
                val c = second as Duration
                val d = third as FeatureFlag
                val e = input as Long
                b.map {
                    val pair = it as Pair<*, *>
                    val uuid = pair.component1() as UUID
                    val started = pair.component2() as Long
                    // -1 marks a feature without a running trial
                    val duration = if (started != -1L) {
                        if (started > e) Duration.ZERO else Duration.ofMillis((c.toMillis() - (e - started)).coerceAtLeast(0L))
                    } else {
                        null
                    }
                    ProductFeatureModel(uuid, d, c, duration)
                }
            }
            24 -> {
                val b = first as FeatureFlag
                val c = second as Set<*>
                val d = third as RewardedTrialRepository
                val e = input as AdvertConfig
                val duration = e.rewardedFeatures[b] as Duration?
                if (duration == null) {
                    RxObservable.just(emptyList<Any>())
                } else if (c.isEmpty()) {
                    RxObservable.just(emptyList<Any>())
                } else {
                    val sources = c.map {
                        val uuid = it as UUID
                        val status = ObservableFactory(TrialStatusEmitter(d, b, uuid, 15), 3)
                        ObservableMapping(status, FeatureMapperAdapter(UuidBoundFunction(uuid, 19), 18), 3)
                    }
                    val bufferSize = RxFlowable.bufferSize
                    RxChecks.verifyPositive(bufferSize, "bufferSize")
                    val combined = CombineLatestObservable(null, sources, CombineFunction(24), bufferSize shl 1)
                    ObservableOperator(3, combined, FeatureMapperAdapter(ObserverFunctionB(d, duration, b, 22), 19))
                }
            }
            25 -> {
                val b = first as RecordsFactory
                val c = second as ResultCallback
                val d = third as ScanFailureCallback
                val e = input as String
                // Recognises the supported exchange credential QR formats.
                var result: ScannedCredentials? = null
                run parse@{
                    if (e.contains("hitbtcapi:")) {
                        val p = e.removePrefix("hitbtcapi:").split(" ")
                        result = ScannedCredentials("HITBTC",
                            ApiManager.createCredentials(124, p.getOrNull(0), p.getOrNull(1), null, null))
                    } else if (e.contains("kraken://")) {
                        val q = AndroidUtil.getQueryMap(e)
                        result = ScannedCredentials("KRAKEN",
                            ApiManager.createCredentials(124, q["key"], q["secret"], null, null))
                    } else if (e.contains("quoine://")) {
                        val q = AndroidUtil.getQueryMap(e)
                        result = ScannedCredentials("QUOINE",
                            ApiManager.createCredentials(121, null, q["user_secret"], q["user_id"], null))
                    } else if (RegexUtils.matches("^\\{(?=.*\\bapiKey\\b)(?=.*\\bsecretKey\\b)(?=.*\\bcomment\\b).*\\}$", e)) {
                        val qr = try {
                            (b.binanceQrAdapter as JsonAdapter<*>).fromJson(e) as BinanceQrModel? ?: return@parse
                        } catch (ex: IOException) {
                            return@parse
                        }
                        result = ScannedCredentials("BINANCE",
                            ApiManager.createCredentials(124, qr.apiKey, qr.secretKey, null, null))
                    } else if (e.contains("|")) {
                        val p = Regex("\\|").split(e)
                        val name = p.getOrNull(0)
                        if (name != null) {
                            result = ScannedCredentials(name, ApiManager.fromParts(p.getOrNull(1), p.getOrNull(2),
                                p.getOrNull(3), p.getOrNull(4), p.getOrNull(6), p.getOrNull(5), p.getOrNull(7)))
                        }
                    } else {
                        val addr = RecordsFactory.parseAddress(e).address
                        if (PriceValue.Solana.isValidAddress(addr)) {
                            result = ScannedCredentials("SOLANA", ApiManager.createCredentials(63, null, null, null, addr))
                        }
                    }
                }
                val scanned = result
                if (scanned != null) c.invoke(scanned) else d.invoke()
                Unit
            }
            26 -> SearchBarDefaults.h(first as String, second as SearchBarState, third as String,
                input as SemanticsPropertyReceiver)
            27 -> SelectionGesturesKt.c(first as MouseSelectionObserver, second as SelectionAdjustment,
                third as BottomSheetState2, input as PointerInputChange)
            28 -> {
                val b = first as SessionAuthenticateHolder
                val c = second as WcTopic
                val d = third as Core.Model.Pairing
                input as WcTopic
                b.logger.log("Session authenticate subscribed on topic: $c")
                scope.launch(block = AuthenticatePairingLambda(b, d, c, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            else -> {
                val b = first as SessionAuthenticateHolder
                val c = second as WcTopic
                val d = third as (Throwable) -> Unit
                val e = input as Throwable
                b.logger.error("Session authenticate subscribing on topic error: $c, $e")
                d(e)
                Unit
            }
        }
    }
}
