package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.compose.LayoutEmptyList
import java.math.BigDecimal
import java.math.RoundingMode

/** A filter's value of the coin list (a range, a list choice or none). */
interface Filter

/** The spinner of a coin list that has no rows to show yet. */
@Composable
fun LoadingIndicator(placeholder: Boolean) {
    Box(Modifier.fillMaxSize(), contentAlignment = if (placeholder) Alignment.TopCenter else Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * The body of the coin list: the column header (its columns sort by rank, market cap, price and change, the
 * field again turns the order around; its chips are the active filters), one row per coin in the model's order,
 * and, when the next page failed, its error with a retry. The row's right value follows the sort field.
 */
fun CoinList(
    model: CoinListModel,
    placeholderRefreshing: Boolean,
    shouldShowHeader: State<Boolean>,
    changeClick: (String) -> Unit,
    setQueryClick: () -> Unit,
    addFilterClick: () -> Unit,
    filterClick: (FilterData<*>, Filter) -> Unit,
    itemClick: (FilterData<*>?, CoinItem) -> Unit,
    retryClick: () -> Unit,
): LazyListScope.() -> Unit = {
    val order = when (model.sort.field) {
        CoinSortField.Volume24h -> OrderModel.ByVolume
        CoinSortField.MarketCap -> OrderModel.ByVolumeMax
        else -> OrderModel.ByChange
    }
    item {
        CoinListHeader(
            rankClick = { changeClick(CoinSortField.Rank.toString()) },
            marketCapClick = { changeClick(CoinSortField.MarketCap.toString()) },
            priceClick = { changeClick(CoinSortField.Price.toString()) },
            changeClick = { changeClick(CoinSortField.Change24h.toString()) },
            addFilterClick = addFilterClick,
            filterClick = filterClick,
            item = null,
            title = null,
            showBottomDivider = !shouldShowHeader.value,
            showTopDivider = false,
            filters = Success(model.filters),
        )
    }
    val rows = model.items.mapNotNull { (it.item as? CoinItem)?.let { coin -> coin.toRow(model.currency, model.change) } }
    items(rows) { row ->
        // A row names no filter: its click hands on only its coin.
        CoinListItem(change = order, item = row, onClick = { clicked, _ -> itemClick(null, clicked.coin) })
    }
    val loadMore = model.loadMoreState
    if (loadMore is Failure) {
        item {
            LayoutEmptyList(
                icon = painterResource(id = R.drawable.ic_coin),
                title = stringResource(id = R.string.error_coin_list_title),
                subtitle = loadMore.throwable.message ?: stringResource(id = R.string.something_went_wrong),
                retryClick = retryClick
            )
        }
    }
}

private fun BigDecimal?.text(suffix: String = "") = this?.let { it.setScale(2, RoundingMode.HALF_UP).toPlainString() + suffix } ?: "-"

private fun CoinItem.toRow(currency: Currency, period: ChangeFilter): CoinRowData {
    val changePercent = when (period) {
        ChangeFilter.Change24h -> changePercent24h
        ChangeFilter.Change7d -> changePercent7d
        ChangeFilter.Change30d -> changePercent30d
    }?.toBigDecimalOrNull()
    val change = changePercent?.let { (if (it.signum() > 0) "+" else "") + it.text("%") } ?: "-"
    val up = changePercent?.let { it.signum() >= 0 }
    return CoinRowData(
        coin = this, rank = rank, iconUrl = iconUrl, name = name, subtitle = code, warningText = null,
        priceText = AnnotatedString(price.text(" " + currency.code)),
        textByName = change, textByVolume = volume24h.text(), textByVolumeMax = marketCap.text(),
        textByChange = change, textByChangeMax = change, textByUpdate = change,
        upByName = up, upByVolume = up, upByVolumeMax = up, upByChange = up, upByChangeMax = up, upByUpdate = up,
    )
}
