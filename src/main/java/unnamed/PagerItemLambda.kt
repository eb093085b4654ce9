/*
 * Draws one pager page as a lazy list item. It runs the page content with the pager state as its
 * receiver and the item index as its page number.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

class PagerItemLambda(
    private val nestedScrollConnection: e02,
    private val itemContent: @Composable qg7.(page: Int) -> Unit,
    private val pagerState: qg7
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // fillParentMaxSize makes each item as large as the list's viewport, so one page fills
            // the view. wrapContentSize then lets the content measure smaller and sit at the top
            // start, and the nested-scroll connection is applied to the whole page.
            Box(
                modifier = Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillParentMaxSize()
                    .wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                itemContent(pagerState, index)
            }
        }
    }
}
