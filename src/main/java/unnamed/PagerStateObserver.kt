/*
 * Suspending callback that turns pager state reads into a snapshot flow and filters it. It drops
 * the first emission and passes each later value to a scroll collector, so invoke suspends for as
 * long as collection runs.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.`Pager$Pager$4$1$invokeSuspend$$inlined$filter$1`
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

class PagerStateObserver(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = snapshotFlow(PagerSnapshotReader(pagerState, 0))
        `Pager$Pager$4$1$invokeSuspend$$inlined$filter$1`(stateFlow)
            // Skip the initial emission
            .drop(1)
            .collect(PagerScrollCollector(pagerState, 0))
    }
}
