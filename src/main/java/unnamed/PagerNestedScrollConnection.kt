/*
 * Lets a pager claim leftover fling motion in nested scrolling, with the two flags passed to
 * consume to choose what it claims.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.consume

class PagerNestedScrollConnection(
    @JvmField val consumeStart: Boolean,
    @JvmField val consumeEnd: Boolean,
    @JvmField val pagerState: PagerState
) : NestedScrollConnection {

    /**
     * Drag leftovers are never claimed: Offset.Zero reports nothing consumed, so only fling
     * leftovers go through consume.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = if (source == NestedScrollSource.Fling) {
        available.consume(consumeStart, consumeEnd)
    } else Offset.Zero

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity =
        if (pagerState.currentPageOffset == 0f) {
            // Only consume the remaining velocity while the pager rests on a page
            available.consume(consumeStart, consumeEnd)
        } else {
            // Mid-swipe, for example at a page offset of 0.4, nothing is reported as consumed.
            Velocity.Zero
        }
}
