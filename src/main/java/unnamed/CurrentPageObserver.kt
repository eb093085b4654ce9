/*
 * Coroutine body that watches pager state through a snapshot flow and passes each changed value to
 * a collector. Because collecting a snapshot flow does not end on its own, it suspends until the
 * calling scope is cancelled.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class CurrentPageObserver(val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        snapshotFlow(PagerStateReader(pagerState, 1)).distinctUntilChanged()
            .collect(PagerStateCollector(pagerState, 1))
    }
}
