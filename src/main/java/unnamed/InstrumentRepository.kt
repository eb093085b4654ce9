/*
 * Serves instrument snapshots from local DAOs and a request service, and keeps the stored rows
 * current from a price feed. A remote snapshot is turned into an InstrumentEntity plus ohlv rows,
 * written to the two DAOs and returned, and feed pushes update those same rows. Readers can get a
 * one-off cached value with a one-minute staleness check. They can also get a Single that prefers
 * the stored row and fetches only when there is none, or an Observable that follows later row
 * changes while it keeps the instrument subscribed on the feed.
 */
package unnamed

import com.zalveria.android.feature.instrument.data.InstrumentDto
import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.InstrumentTradingFeatures
import com.zalveria.android.network.websocket.polling.event.InstrumentSnapshotRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentSnapshotResponse
import com.zalveria.android.network.websocket.subscription.event.InstrumentSubResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables
import org.koin.core.component.KoinComponent
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Combines local DAOs with remote snapshot requests (inst_snap_req) and the instruments' ohlcv
 * pushes. Every dependency is resolved lazily through Koin.
 */
class InstrumentRepository : KoinComponent, MongoService {
    /**
     * Each inject() returns a Kotlin Lazy, and Koin resolves the instance on the first value
     * access. For priceFeed that access is already in the init block below.
     */
    private val instrumentDao: Lazy<InstrumentDao> = inject()
    private val instrumentDetailsDao: Lazy<SomeRepository> = inject()
    private val priceFeed: Lazy<InstrumentSubscriptionSource> = inject()
    private val snapshotApi: Lazy<RequestService> = inject()
    /**
     * InstrumentInsetsHelper.toggleMarketData reaches this through the view model to record the
     * market data visibility.
     */
    val instrumentStorage: Lazy<InstrumentStorage> = inject()

    init {
        // The ohlcv pushes of the subscribed instruments are written to the DAOs on the io
        // scheduler for as long as the repository exists.
        priceFeed.value.updates
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe { (subscription, update) -> store(InstrumentId(subscription.exchange, subscription.symbol), update) }
    }

    private fun store(instrument: InstrumentId, update: InstrumentSubResponse) {
        // Only the instruments that are stored take the pushes: their ohlv rows need the row.
        if (getInstrumentDao().getInstrument(instrument.exchange, instrument.symbol) == null) return
        // The instrument row's price, high, low, volume, open and time are written first, in one
        // DAO call, and the per-timeframe rows after it.
        getInstrumentDao().updatePrices(
            instrument.exchange, instrument.symbol, update.price, update.high, update.low, update.volume, update.open, update.time
        )
        // A push without ohlv changes updates only the instrument row. Otherwise each timeframe
        // entry becomes one InstrumentOhlvEntity, and all of them are stored in one vararg call.
        update.ohlv?.let { changes ->
            getSnapshotDao().storeOhlvs(*changes.map { (timeframe, ohlv) ->
                InstrumentOhlvEntity(instrument, timeframe, ohlv.openPrice, ohlv.highPrice, ohlv.lowPrice, ohlv.volume)
            }.toTypedArray())
        }
    }

    /**
     * Reads both DAOs on the calling thread and returns null when the instrument has no stored
     * row.
     */
    fun getCachedSnapshot(instrument: InstrumentId): InstrumentSnapshotModel? {
        val entity = getInstrumentDao().getInstrument(instrument.exchange, instrument.symbol)
        if (entity != null) {
            val tickers = getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol)

            val instrumentSnapshot = entity.toInstrumentSnapshot(tickers)

            // Snapshots older than a minute are marked as outdated
            return if (System.currentTimeMillis() - instrumentSnapshot.updated > 60 * 1000)
                // For example, a row updated 90000 ms ago is past the 60000 ms limit and comes
                // back through copyWithLoading. A row exactly 60000 ms old is still returned as
                // is, since the check is strict.
                InstrumentSnapshotModel.copyWithLoading(instrumentSnapshot)
            else
                instrumentSnapshot
        }

        return null
    }

    fun getInstrumentDao(): InstrumentDao = instrumentDao.value

    /**
     * Requests the snapshot and persists the result before returning it. It fails with a timeout
     * error if nothing arrives within 10 seconds. The response must be an
     * InstrumentSnapshotResponse, or the cast throws ClassCastException inside the stream.
     */
    fun fetchRemoteSnapshot(instrument: InstrumentId): Single<InstrumentSnapshotModel> =
        Single.fromPublisher(snapshotApi.value.send(InstrumentSnapshotRequest(instrument.exchange, instrument.symbol)).toFlowable())
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .map { (it as InstrumentSnapshotResponse).snapshot }
                .observeOn(Schedulers.io())
                .map { dto ->
                    val entity = dto.toInstrumentEntity(instrument)
                    // A missing ohlv map gives an empty list, so the instrument row is still
                    // stored and the snapshot has no ohlv entries.
                    val ohlvs = dto.ohlv.orEmpty().map { (timeframe, ohlv) ->
                        InstrumentOhlvEntity(entity.id, timeframe, ohlv.openPrice, ohlv.highPrice, ohlv.lowPrice, ohlv.volume)
                    }
                    // The instrument row is upserted before the ohlv rows are stored. The returned
                    // snapshot is built from the list just written rather than read back from the
                    // DAO.
                    getInstrumentDao().upsert(entity)
                    getSnapshotDao().storeOhlvs(*ohlvs.toTypedArray())
                    entity.toInstrumentSnapshot(ohlvs)
                }

    /**
     * Prefers the stored row: the Maybe completes empty when there is none, and the remote fetch
     * takes over. fetchRemoteSnapshot, with the send call inside it, runs while this chain is
     * built, but its Single is subscribed to only in that empty case.
     */
    fun loadInstrument(instrument: InstrumentId): Single<InstrumentSnapshotModel> =
        getInstrumentDao().getInstrumentMaybe(instrument.exchange, instrument.symbol)
                .observeOn(Schedulers.io())
                .map { entity ->
                    entity.toInstrumentSnapshot(getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol))
                }
                .subscribeOn(Schedulers.io())
                .switchIfEmpty(fetchRemoteSnapshot(instrument))

    /**
     * Takes the same local-then-remote path as loadInstrument, errors included.
     */
    override fun execute(instrument: InstrumentId): Single<InstrumentSnapshotModel> = loadInstrument(instrument)

    /**
     * Errors come out as a Failure item instead of terminating with onError.
     */
    fun observeInstrumentSafe(instrument: InstrumentId): Single<Resource<InstrumentSnapshotModel>> = loadInstrument(instrument)
            .map<Resource<InstrumentSnapshotModel>> { Success(it) }
            .onErrorReturn { Failure(it) }

    /**
     * Holds the ohlv rows used by every snapshot read and write in this class.
     */
    fun getSnapshotDao(): SomeRepository = instrumentDetailsDao.value

    /**
     * Emits Loading first, then one Success per distinct snapshot change. An error becomes a
     * single Failure item.
     */
    fun observeSnapshot(instrument: InstrumentId): Observable<Resource<InstrumentSnapshotModel>> =
        getInstrumentDao().getInstrumentMaybe(instrument.exchange, instrument.symbol)
                .observeOn(Schedulers.io())
                .map { entity ->
                    entity.toInstrumentSnapshot(getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol))
                }
                .switchIfEmpty(fetchRemoteSnapshot(instrument))
                .flatMapObservable { snapshot ->
                    // The stored rows as they change, starting from the loaded snapshot.
                    Flowables.combineLatest(
                        getInstrumentDao().instrumentFlowable(instrument.exchange, instrument.symbol),
                        getSnapshotDao().snapshotFlowable(instrument.exchange, instrument.symbol),
                    ) { entity, ohlvs -> entity.toInstrumentSnapshot(ohlvs) }
                        .toObservable()
                        .startWith(snapshot)
                }
                .distinctUntilChanged()
                .map<Resource<InstrumentSnapshotModel>> { Success(it) }
                .onErrorReturn { Failure(it) }
                .startWith(Loading())
                .doOnSubscribe {
                    // The price feed subscription follows the subscription to this stream and ends
                    // with it.
                    priceFeed.value.subscribe(listOf(InstrumentSubData(instrument.exchange, instrument.symbol)))
                }
                .doFinally {
                    // doFinally runs on completion, including the completion after a Failure item,
                    // and on disposal. So each feed subscription made in doOnSubscribe is matched
                    // by one unsubscribe.
                    priceFeed.value.unsubscribe(listOf(InstrumentSubData(instrument.exchange, instrument.symbol)))
                }
}

/** The stored row with its periods' ohlv rows as the app's snapshot. */
fun InstrumentEntity.toInstrumentSnapshot(ohlvs: List<InstrumentOhlvEntity>): InstrumentSnapshotModel = InstrumentSnapshotModel(
    id = id,
    symbolTitle = symbolTitle,
    symbolSubtitle = symbolSubtitle,
    exchangeName = exchangeName,
    firstCur = firstCur,
    secondCur = secondCur,
    txCur = txCur,
    firstCurName = firstCurName,
    secondCurName = secondCurName,
    pxIncrement = pxIncrement,
    pxPrecision = pxPrecision,
    txPrecision = txPrecision,
    roundLot = roundLot,
    lotPrecision = lotPrecision,
    tradingStatus = tradingStatus,
    currentPrice = currentPrice,
    openPrice = openPrice,
    highPrice = highPrice,
    lowPrice = lowPrice,
    volume = volume,
    ohlvs = ohlvs.map { OhlcvEntry(it.timeframe.name, it.openPrice, null, null, it.volume) },
    bestAsk = bestAsk,
    bestBid = bestBid,
    updated = updated,
    isLoadingInProgress = isLoadingInProgress,
    walletIds = walletIds,
    tradingFeatures = InstrumentTradingFeatures(tradingFeatures),
)

/**
 * The server's instrument as the stored row. The price step defaults to one unit of the price
 * precision, the lot precision to the scale of the round lot.
 */
fun InstrumentDto.toInstrumentEntity(requested: InstrumentId): InstrumentEntity {
    // With no precision from the server, 8 is used. The default pxIncrement below is then 1 moved
    // eight places left, 0.00000001.
    val pxPrecision = pxPrecision ?: 8
    val roundLot = roundLot ?: BigDecimal.ONE
    // Worked values: a round lot of 0.010 strips to 0.01 with scale 2, so lotPrecision is 2. A
    // round lot of 100 strips to 1E+2 with scale -2, which coerceAtLeast raises to 0. The default
    // lot of 1 gives 0.
    val lotPrecision = roundLot.stripTrailingZeros().scale().coerceAtLeast(0)
    // Each id part falls back to the requested one separately, and txPrecision follows
    // lotPrecision when absent. updated is set to now, so getCachedSnapshot treats a fresh fetch
    // as current for the next minute.
    return InstrumentEntity(
        id = InstrumentId(id?.exchange ?: requested.exchange, id?.symbol ?: requested.symbol),
        symbolTitle = symbolTitle ?: requested.symbol,
        symbolSubtitle = symbolSubtitle,
        exchangeName = exchangeName ?: requested.exchange,
        firstCur = firstCur,
        secondCur = secondCur,
        txCur = txCur,
        firstCurName = firstCurName,
        secondCurName = secondCurName,
        pxIncrement = pxIncrement ?: BigDecimal.ONE.movePointLeft(pxPrecision),
        pxPrecision = pxPrecision,
        txPrecision = txPrecision ?: lotPrecision,
        roundLot = roundLot,
        lotPrecision = lotPrecision,
        tradingStatus = tradingStatus,
        currentPrice = currentPrice,
        openPrice = openPrice,
        highPrice = highPrice,
        lowPrice = lowPrice,
        volume = volume,
        bestAsk = bestAsk,
        bestBid = bestBid,
        updated = System.currentTimeMillis(),
        isLoadingInProgress = false,
        walletIds = walletIds.orEmpty(),
        tradingFeatures = tradingFeatures.orEmpty(),
    )
}
