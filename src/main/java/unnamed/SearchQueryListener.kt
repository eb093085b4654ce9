package unnamed

import androidx.appcompat.widget.SearchView
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment

/**
 * The add-account list's search field: every change filters the exchanges (the version for
 * AddAccountListFragment; unnamed/SearchQueryListener3.kt holds AlertListFragment's).
 */
internal class SearchQueryListener(
    private val fragment: AddAccountListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String) = false

    override fun onQueryTextChange(newText: String): Boolean {
        fragment.viewModel.searchQuery.onNext(newText)
        return true
    }
}
