/*
 * Zero-argument function object that chooses an action by id and passes it intArg together with
 * target, cast to the type that action expects. Id 1 holds the main logic: it builds a Single of
 * bars for a BarsRequest2 from its BarsCache. It takes bars from the cache, loads them, or
 * combines both, depending on lastTime, fullyLoaded and how many cached bars are available. It
 * then subscribes on the request's scheduler and routes the result through BarsRequestCallback
 * variants. The other ids forward to helper calls.
 */
package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.a
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.carousel.b
import androidx.compose.material3.g
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.zalveria.android.model.entities.SubsBarsModelWrapper
import kotlin.math.floor

class DispatchFunction0(val intArg: Int, val target: Any?, val id: Int) : () -> Any? {

    /**
     * Same fields as the primary constructor, with target given first.
     */
    constructor(target: Any?, intArg: Int, id: Int) : this(intArg, target, id)

    override fun invoke(): Any? {
        // If target does not have the type the id expects, the cast throws ClassCastException; any
        // id outside 0 to 4 falls to the last branch.
        return when (id) {
            0 -> b(intArg, target as () -> Any?)
            1 -> {
                val request = target as BarsRequest2
                val cache = request.barsCache
                val lastTime = cache.lastTime
                val count = intArg
                // With no lastTime set, the latest count bars come from cache.loadLatest, and no
                // cache-update step is added.
                val single = if (lastTime == null) {
                    cache.loadLatest(count)
                } else {
                    // Keeps only the bars keyed at or before lastTime, with lastTime itself
                    // included.
                    var map = cache.bars.headMap(lastTime, true)
                    // When the cache is fully loaded, the answer comes from cached bars alone,
                    // trimmed to count.
                    val result = if (cache.fullyLoaded) {
                        if (map.size > count) {
                            map = BarsCache.limit(map, count)
                        }
                        SingleResult
                            .just(
                                SubsBarsModelWrapper(
                                    map
                                        .values
                                        .toSet(),
                                    cache.fullyLoaded
                                )
                            )
                    } else {
                        val log = Logger5.log
                        log.d("Is given:")
                        log.d(" count  - $count")
                        // Logs lastTime as a bar index; for example, lastTime 1000, timeOffset 100
                        // and interval 60 give floor(900 / 60) = 15.
                        log.d(" toTime - ${floor((lastTime - cache.timeOffset).toDouble() / cache.interval).toLong()}")
                        // Picks a case by how the number of cached bars compares with count. For
                        // example, with count 50 and 20 cached bars, 30 more are loaded ending at
                        // map.firstKey(), and that result is mapped through CachedBarsFunction,
                        // which holds the cached map.
                        when {
                            map.isEmpty() -> cache.loadBars(count, lastTime).also {
                                log.d("Cache no contains the needed bars | Load and return the needed bars")
                            }
                            map.size in 1 until count -> {
                                log.d("Cache contains no all the needed bars | Load the needed bars and return all the needed bars")
                                SingleMapOperator(
                                    cache.loadBars(count - map.size, map.firstKey()),
                                    FunctionWrapper(CachedBarsFunction(map, 29), 20),
                                    1
                                )
                            }
                            // Exactly count bars are returned from the cache as they are; with
                            // more than count, the last branch trims them with BarsCache.limit.
                            map.size == count -> SingleResult
                                .just(
                                    SubsBarsModelWrapper(
                                        map
                                            .values
                                            .toSet(),
                                        false
                                    )
                                )
                                .also { log.d("Cache contains all the needed bars | Return bars from cache") }
                            else -> SingleResult
                                .just(
                                    SubsBarsModelWrapper(
                                        BarsCache
                                            .limit(map, count)
                                            .values
                                            .toSet(),
                                        false
                                    )
                                )
                        }
                    }
                    // Each result on the lastTime path is wrapped so that CacheUpdateFunction runs
                    // on this cache.
                    SingleDoOperator(result, ConsumerWrapper(CacheUpdateFunction(cache, 1), 28), 2)
                }
                // The result is mapped by callback variant 3 and delivered to variant 4, and
                // errors go to ConsumerDefaults.errorHandler; invoke returns what subscribe
                // returns.
                SingleMapOperator(
                    single.subscribeOn(request.scheduler),
                    MapperWrapper(BarsRequestCallback(request, 3), 6),
                    1
                ).subscribe(
                    CallbackWrapper(BarsRequestCallback(request, 4), 17),
                    ConsumerDefaults.errorHandler
                )
            }
            // The remaining ids pass intArg and the cast target to helpers, and the argument order
            // differs from one helper to the next.
            2 -> LoremIpsum.a(target as LoremIpsumState, intArg)
            3 -> a(target as SelectableInfo, intArg)
            4 -> StickyHeaderLinearLayoutManager.d(target as StickyHeaderLinearLayoutManager, intArg)
            else -> g(intArg, target as TimePickerState)
        }
    }
}
