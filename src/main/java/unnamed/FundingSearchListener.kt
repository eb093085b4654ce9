package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.util.extensions.atLeast

/** The fundings list's search field: each change of its text is the list's search. */
class FundingSearchListener(private val fragment: FundingListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        // Text restored before the fragment is resumed is not a search.
        if (fragment.lifecycle.atLeast(Lifecycle.State.RESUMED)) {
            fragment.viewModel.search(newText)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String) = false
}
