package unnamed

import androidx.appcompat.widget.SearchView
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment

/**
 * A list's search field: every change filters the list (the versions for AddAccountListFragment,
 * TradeListFragment and OrderListFragment; unnamed/SearchQueryListener3.kt holds AlertListFragment's).
 */
internal class SearchQueryListener(
    private val onQuery: (String) -> Unit
) : SearchView.OnQueryTextListener {

    constructor(fragment: AddAccountListFragment) : this({ fragment.viewModel.searchQuery.onNext(it) })

    constructor(fragment: TradeListFragment) : this({ fragment.tradeListViewModel.setSearchQuery(it) })

    constructor(fragment: OrderListFragment) : this({ fragment.viewModel.setSearchQuery(it) })

    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(newText: String): Boolean {
        onQuery(newText)
        return true
    }
}
