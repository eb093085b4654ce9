/*
 * Each search text change goes to the coin list view model as an optional selection, with blank
 * text passed as null; submit returns false, leaving it to SearchView's default handling.
 */
package unnamed

import androidx.appcompat.widget.SearchView

import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.util.toOptional

class SearchQueryListener2(
        private val fragment: CoinListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.viewModel.selectedCoinRelay.onNext(
                newText.takeIf { it.isNotBlank() }.toOptional()
        )

        return true
    }
}
