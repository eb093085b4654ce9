/*
 * Supplies the sticky header of a coin list as a lazy-list item. The class keeps the model, the
 * callbacks, a new-asset flag and a header switch, and its composable invoke turns them into one
 * CoinListHeader call. Each composition reads the model's filter and sort title and the flag's
 * current value, and wraps model.items in Success.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zalveria.android.model.Success

internal class CoinListStickyHeader(
    val model: CoinListModel,
    private val newAssetState: State<Boolean>,
    val onEvent: Function1<Any?, Unit>,
    val onTransferClick: () -> Unit,
    val onChartsClick: () -> Unit,
    val onFilterChange: Function2<Any?, Any?, Unit>,
    val showHeader: Boolean
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val filter = model.filter
        val title = stringResource(model.sort.itemName)
        // Reading the State value during composition makes this item recompose whenever the flag
        // changes.
        val isNewAsset = newAssetState.value
        val coins = Success(model.items)
        // Each action forwards to onEvent; the last argument selects which one.
        val primaryAction = remember(model, onEvent) { CoinListHeaderAction(model, onEvent, 1) }
        val secondaryAction = remember(model, onEvent) { CoinListHeaderAction(model, onEvent, 2) }
        val baseAction = remember(model, onEvent) { CoinListHeaderAction(model, onEvent, 0) }
        CoinListHeader(
            primaryAction,
            secondaryAction,
            baseAction,
            onTransferClick,
            onChartsClick,
            onFilterChange,
            filter,
            title,
            isNewAsset,
            showHeader,
            items = coins
        )
    }
}
