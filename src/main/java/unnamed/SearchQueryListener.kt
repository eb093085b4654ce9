/*
 * Binds a SearchView to one callback. Each secondary constructor wires that callback to one
 * fragment's view model, and every text change is forwarded, so the list filters on each
 * keystroke.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment

/**
 * A list's search field: every change filters the list (the versions for AddAccountListFragment,
 * TradeListFragment, OrderListFragment and AlertListFragment, whose blank text clears the search).
 */
internal class SearchQueryListener(
    private val onQuery: (String) -> Unit
) : SearchView.OnQueryTextListener {

    constructor(fragment: AddAccountListFragment) : this({ fragment.viewModel.searchQuery.onNext(it) })

    constructor(fragment: TradeListFragment) : this({ fragment.tradeListViewModel.setSearchQuery(it) })

    constructor(fragment: OrderListFragment) : this({ fragment.viewModel.setSearchQuery(it) })

    /**
     * Blank text becomes null, so "  " clears the alert search instead of filtering by spaces.
     */
    constructor(fragment: AlertListFragment) : this({ fragment.viewModel.setSearchQuery(it.takeIf { q -> q.isNotBlank() }) })

    /**
     * False leaves submit to the SearchView's default handling; the text already arrived as a
     * change.
     */
    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(newText: String): Boolean {
        onQuery(newText)
        // True reports the change as handled.
        return true
    }
}
