/*
 * Passes every argument unchanged and in the same order to Accompanist's VerticalPager, so the
 * caller picks page count, state, spacing, padding, alignment, fling behavior, keys and scrolling.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.VerticalPager

/**
 * No defaults are given here, so each call must pass all eleven values.
 */
@Composable
fun PagerComposable(
    pageCount: Int,
    modifier: Modifier,
    pagerState: PagerState,
    reverseLayout: Boolean,
    pageSpacing: Dp,
    contentPadding: PaddingValues,
    horizontalAlignment: Alignment.Horizontal,
    flingBehavior: FlingBehavior,
    keyFactory: ((Int) -> Any)?,
    userScrollEnabled: Boolean,
    pageContent: @Composable PagerScope.(Int) -> Unit,
) {
    VerticalPager(
        pageCount,
        modifier,
        pagerState,
        reverseLayout,
        pageSpacing,
        contentPadding,
        horizontalAlignment,
        flingBehavior,
        keyFactory,
        userScrollEnabled,
        pageContent,
    )
}
