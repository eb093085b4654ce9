/*
 * A LazyListScope block that adds itemCount items, keyed by keyProvider when one is given. Each
 * item is drawn by PagerItem with its index, the items provider, itemContent and the pager state.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

class LazyColumnContent(
    val itemCount: Int,
    val keyProvider: ((Int) -> Any)?,
    val itemsProvider: PagerNestedScrollConnection,
    val itemContent: (Any?, Any?, Composer?, Int) -> Unit,
    val state: PagerContentState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // A null keyProvider leaves Compose to key items by their position.
        lazyListScope.items(
            count = itemCount,
            key = keyProvider,
            itemContent = { index ->
                PagerItem(index, itemsProvider, itemContent, state)
            }
        )
    }
}
