/*
 * Function object whose invoke dispatches on kind to one of six actions, reading limit and target
 * from the constructor and the argument from the caller. Kinds 0, 3, 4 and any kind above 4 pass
 * target, limit and the argument to helper functions. Kind 1 merges newly built bars into a bar
 * request's graph data, and kind 2 builds a TOTP disable call.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.room.AmbiguousColumnResolver
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDisableRequest
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet

/**
 * Function object that runs one of several captured actions, chosen by [kind]
 */
class ActionInvoker private constructor(
    val kind: Int,
    val limit: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind to 5, which no explicit branch matches, so invoke takes the else branch with this
     * collection as target.
     */
    constructor(limit: Int, target: Collection<IndicatorParameter>): this(5, limit, target)

    /**
     * Takes the same values as the primary constructor in reverse order.
     */
    constructor(target: Any?, limit: Int, kind: Int): this(kind, limit, target)

    override fun invoke(o: Any?): Any? = when(kind) {

        0 -> AmbiguousColumnResolver.a(target as ArrayList<*>, limit, o as List<*>)
        // Merges freshly built bars into the current graph data
        1 -> {
            val c = target as BarsRequest2
            // A wrong argument type throws ClassCastException here.
            val (tfs, needFull) = o as Pair<TreeSet<String>, Boolean>
            c.getUpdatedFromUpdatedTf(tfs)
            val coderMinTf = c.graphData

            if (needFull) {
                c.onFullReload(tfs)
            }

            // With 3 timeframes and a full reload, count is 3; otherwise it is limit.
            val count = if (needFull) tfs.size else limit
            // An empty timeframe set gives an empty GraphData without calling buildGraphData.
            val d = if (tfs.isEmpty()) GraphData()
                    else c.buildGraphData(tfs, count, Long.MAX_VALUE, skipLastBar = false)

            // If no bars were built, firstOpenTime keeps its old value.
            d.bars.firstEntry()?.value?.openTime?.let {
                c.firstOpenTime = it
            }
            d.isFull = needFull
            // requireNotNull throws IllegalArgumentException if no graph data is held yet.
            val graphData = requireNotNull(coderMinTf.value.get()).copy()
            val dataSet = graphData.dataSet
            dataSet.bars.putAll(d.bars)
            // A partial merge never clears an earlier full flag.
            if (d.isFull) {
                dataSet.isFull = true
            }
            coderMinTf.accept(graphData)
            c.isFullLoaded.set(needFull)
            c.disposables.add(CompactFcmData(c, 10).invoke())
            Unit
        }
        2 -> {
            val c = target as TotpAuthService
            val idToken = o as String

            val requestModel = TotpBaseRequest(
                idToken, TotpDisableRequest(limit)
            )
            // Returns the call with subscription moved to the IO scheduler, and the caller
            // subscribes to it.
            c.api.disableTotp(requestModel).subscribeOn(Schedulers.io())
        }
        3 -> LazyGridState.b(target as LazyGridState, limit, o as NestedPrefetchScope)
        4 -> LazyListState.d(target as LazyListState, limit, o as NestedPrefetchScope)
        else -> SnapshotStateList.a(limit, target as Collection<*>, o as List<*>)
    }
}
