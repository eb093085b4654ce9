/*
 * Forwards search-box text to the position list's view model while the fragment is at least
 * resumed, turning blank text into a null query. Submission is left to the SearchView's default
 * handling.
 */
package unnamed

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle

import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.util.extensions.atLeast

class PositionSearchListener(private val fragment: PositionListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        // Text changes before the fragment is resumed are dropped but still reported as handled.
        if (fragment.lifecycle.atLeast(Lifecycle.State.RESUMED)) {
            fragment.viewModel.setSearchQuery(if (newText.isBlank()) {
                null
            } else {
                newText
            })
        }
        return true
    }

    /**
     * Returning false lets SearchView perform its default submit action.
     */
    override fun onQueryTextSubmit(query: String) = false

}
