/*
 * Forwards search text changes from a SearchView to the trade list's view model, and only while
 * the fragment is resumed.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.util.extensions.atLeast

class TradeListSearchListener(
    val fragment: TradeListFragment
) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String) =
        false

    override fun onQueryTextChange(newText: String): Boolean {
        if (fragment.lifecycle.atLeast(Lifecycle.State.RESUMED)) {
            // A blank query is sent as null, which clears the search.
            fragment.tradeListViewModel.onSearchQueryChanged(if (newText.isBlank()) null else newText)
        }
        return true
    }

}
