package unnamed

import com.zalveria.android.feature.instrument.data.InstrumentStorage
import com.zalveria.android.model.Error
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Combines local DAOs with remote snapshot requests. Every dependency is resolved lazily through
 * the Koin instance returned by getKoin.
 */
class InstrumentRepository : KoinAware, MongoService {
    private val instrumentDao: Lazy<InstrumentDao> = inject()
    private val instrumentDetailsDao: Lazy<TickerState> = inject()
    private val priceFeed: Lazy<SubscriptionRepository> = inject()
    private val snapshotApi: Lazy<RemoteConfigProvider> = inject()
    private val marketSource: Lazy<OrdersState> = inject()
    private val balanceSource: Lazy<ListenerBridge> = inject()
    val instrumentStorage: Lazy<InstrumentStorage> = inject()
    private val tickerSource: Lazy<ParameterStoreHolder> = inject()

    init {
        // Market and balance updates are written to the DAOs on the io scheduler for as long as
        // the repository exists.
        marketSource.value.observe()
                .subscribeOn(SchedulerProvider.io)
                .subscribe { update -> getSnapshotDao().update(update) }

        balanceSource.value.observe()
                .subscribeOn(SchedulerProvider.io)
                .subscribe { update -> getInstrumentDao().update(update) }
    }

    /**
     * Returns null when no instrument row is stored, even if snapshot rows exist for the same
     * exchange and symbol.
     */
    fun getCachedSnapshot(instrument: InstrumentId): InstrumentSnapshot? {
        val entity = getInstrumentDao().getInstrument(instrument.exchange, instrument.symbol)
        if (entity != null) {
            val tickers = getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol)

            val instrumentSnapshot = entity.toInstrumentSnapshot(tickers)

            // Snapshots older than a minute are marked as outdated
            return if (System.currentTimeMillis() - instrumentSnapshot.timestamp > 60 * 1000)
                // For example, a snapshot 60001 ms old is marked outdated, while one exactly 60000
                // ms old is not.
                InstrumentSnapshot.markOutdated(instrumentSnapshot)
            else
                instrumentSnapshot
        }

        return null
    }

    fun getInstrumentDao(): InstrumentDao = instrumentDao.value

    /**
     * Fails with a timeout if no response arrives within 10 s. Mapping runs on computation, and
     * the insert runs on io, so a successful fetch is also stored locally.
     */
    fun fetchRemoteSnapshot(instrument: InstrumentId) =
        snapshotApi.value.requestSnapshot(instrument)
                .subscribeOn(SchedulerProvider.io)
                .timeout(10L, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.computation)
                .map { it.toSnapshot() }
                .observeOn(SchedulerProvider.io)
                .doOnSuccess { snapshot -> getInstrumentDao().insert(snapshot) }

    /**
     * The local row wins. The remote fetch runs only when the local Maybe completes empty.
     */
    fun loadInstrument(instrument: InstrumentId) =
        getInstrumentDao().getInstrumentMaybe(instrument.exchange, instrument.symbol)
                .observeOn(SchedulerProvider.io)
                .map { entity ->
                    entity.toInstrumentSnapshot(getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol))
                }
                .subscribeOn(SchedulerProvider.io)
                .switchIfEmpty(fetchRemoteSnapshot(instrument))

    override fun execute(instrument: InstrumentId): Single<InstrumentSnapshot> = loadInstrument(instrument)

    /**
     * Errors come out as an Error item instead of terminating with onError.
     */
    fun observeInstrumentSafe(instrument: InstrumentId) = loadInstrument(instrument)
            .map<Any> { Success(it) }
            .onErrorReturn { Error(it) }

    fun getSnapshotDao(): TickerState = instrumentDetailsDao.value

    /**
     * Emits Loading first, then one Success per distinct snapshot change. An error becomes a
     * single Error item.
     */
    fun observeSnapshot(instrument: InstrumentId, loadFullRemote: Boolean, useCacheSilentReloadFailed: Boolean) =
        getInstrumentDao().getInstrumentMaybe(instrument.exchange, instrument.symbol)
                .observeOn(SchedulerProvider.io)
                .map { entity ->
                    entity.toInstrumentSnapshot(getSnapshotDao().getSnapshot(instrument.exchange, instrument.symbol))
                }
                .switchIfEmpty(fetchRemoteSnapshot(instrument))
                .flatMapObservable { snapshot ->
                    getSnapshotDao().observeSnapshot(instrument.exchange, instrument.symbol, snapshot)
                }
                .distinctUntilChanged()
                .map<Any> { Success(it) }
                .onErrorReturn { Error(it) }
                .startWith(Loading<Any>())
                .doOnSubscribe {
                    // The price feed subscription follows the subscription to this stream and uses
                    // the same three arguments as the unsubscribe below.
                    priceFeed.value.subscribe(instrument, loadFullRemote, useCacheSilentReloadFailed)
                }
                .doOnDispose {
                    priceFeed.value.unsubscribe(instrument, loadFullRemote, useCacheSilentReloadFailed)
                }

    override fun getKoin(): KoinScope = MoshiAdapters.defaultKoin()
}
