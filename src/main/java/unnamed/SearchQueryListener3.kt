/*
 * Passes text typed into a SearchView to the alert list's view model as its search query.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment

internal class SearchQueryListener(
    private val fragment: AlertListFragment
) : SearchView.OnQueryTextListener {
    /**
     * Returning false leaves submit handling to the SearchView's default.
     */
    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(newText: String): Boolean {
        // Blank text, such as a few spaces, becomes null, which clears the query.
        fragment.viewModel.setSearchQuery(newText.takeIf { it.isNotBlank() })
        return true
    }
}
