/*
 * Sends each search-box text change to the watchlist view model's input consumer, turning blank
 * text into a null query.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment

class WatchlistSearchListener(val fragment: NavWatchlistFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Blank text such as "   " is sent as null.
        fragment.viewModel.inputConsumer.accept(
            SearchQueryChange(if (newText.isBlank()) null else newText)
        )
        return true
    }
}
