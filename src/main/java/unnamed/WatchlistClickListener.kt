/*
 * Handles clicks on a watchlist screen, choosing the action by type: 0 opens the edit dialog, 1
 * sends RefreshEvent to the view model, and any other value opens search for the current
 * watchlist. Each branch reads its state from the fragment's viewModel or resource.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.model.takeIfSuccess

class WatchlistClickListener(
    val fragment: NavWatchlistFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.viewModel.inputConsumer.accept(ShowEditEvent)
                // postValue hands Unit to watchlistsLiveData for later delivery on the main
                // thread, so observers may run after the dialog is shown.
                fragment.viewModel.watchlistsLiveData.postValue(Unit)
                // If resource, its takeIfSuccess result or its watchlists is null, the dialog gets
                // an empty list.
                val names = fragment.resource?.takeIfSuccess()?.watchlists?.map { it.name } ?: emptyList()
                val dialog = WatchlistsEditDialogFragment()
                // Copied into an ArrayList so bundleOf can store the names as a serializable
                // value.
                dialog.arguments = bundleOf("ignoreDuplicateNames" to ArrayList(names))
                dialog.show(fragment.childFragmentManager, null)
            }
            1 -> fragment.viewModel.inputConsumer.accept(RefreshEvent)
            else -> {
                // A click while the fragment is hidden does nothing.
                if (!fragment.isHidden) {
                    val currentWatchlist = fragment.resource?.takeIfSuccess()?.currentWatchlist
                    // Search is only opened for a watchlist that can be changed
                    if (currentWatchlist != null && currentWatchlist.showsFab) {
                        val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
                        intent.putExtra("watchlist_id", currentWatchlist.id)
                        // The query extra is set to an explicitly typed null String.
                        intent.putExtra("query", null as String?)
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }

}
