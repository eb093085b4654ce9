/*
 * Works as a lazy list builder function that, when invoked, adds itemCount keyed items, each drawn
 * by RowItemContent with the shared row state, content and row data.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyRowItemsBuilder(
    private val itemCount: Int,
    private val keyProvider: (Int) -> Any,
    private val rowState: RowState,
    private val content: @Composable LazyItemScope.(Int) -> Unit,
    private val rowData: RowData
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keys come from keyProvider per index, so they must stay unique.
        scope.items(
            itemCount,
            keyProvider,
            itemContent = { index ->
                RowItemContent(
                    index,
                    rowState,
                    content,
                    rowData
                )
            }
        )
    }

}
