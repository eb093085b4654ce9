/*
 * Shares one chart-data stream per instrument between callers. The first observeInstrument call
 * for an id stores a CacheEntry, subscribes upstream and forwards each ChartDataResponse into it;
 * later calls get that same entry. Disposing the returned stream tears down the upstream
 * subscription and drops the cache entry.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.log.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 *  Keeps one shared stream per instrument.
 */
class InstrumentDataSource : KoinComponent {

    private val instruments: InstrumentManager by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinInstance<InstrumentManager>() }
    private val chartData: ChartDataRepository by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinInstance<ChartDataRepository>() }
    private val repository: UserManager by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinInstance<UserManager>() }
    private val scheduler: Scheduler by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinInstance<Scheduler>() }
    private val cache = ConcurrentHashMap<InstrumentId, CacheEntry>()

    fun observeInstrument(id: InstrumentId): Observable<ChartDataResponse> {
        var created = false
        // computeIfAbsent runs the lambda only for the caller that inserts the entry, so a single
        // caller wires up the upstream subscription.
        cache.computeIfAbsent(id) { created = true; CacheEntry() }
        val value = cache.getValue(id)
        if (!created) return value
        // upstream runs while the cached stream has subscribers
        val disposable = repository.observeInstrument
            .doOnDispose { cache.remove(id, value) }
            .switchMap { chartData.chartDataObservable(id).toObservable() }
            .subscribeBy(onError = Logger::e, onNext = { cache[id]?.onNext(it) })
        return value.doOnDispose { disposable.dispose() }
    }

    override fun getKoin(): Koin = MoshiAdapters.globalKoin()
}
