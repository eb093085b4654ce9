/*
 * Pager adapter with one WatchlistFragment per watchlist. submitList replaces the whole list and
 * refreshes it; item ids come from each watchlist's UUID, and createFragment passes that UUID to
 * the page as the "watchlist_id" argument.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.util.viewpager2.DetachingFragmentStateAdapter

class WatchlistPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : DetachingFragmentStateAdapter(fm, lifecycle) {

    val items = ArrayList<WatchlistItem>()

    /** The watchlists to page through, one page each. */
    fun submitList(watchlists: List<WatchlistItem>) {
        items.clear()
        items.addAll(watchlists)
        // Refreshes everything, since the old and new lists are not diffed.
        notifyDataSetChanged()
    }

    // Item ids are the most significant bits of each watchlist's UUID
    override fun getItemId(position: Int): Long {
        return items[position].id.mostSignificantBits
    }

    /**
     * Uses the same high UUID bits as getItemId, so the state adapter can tell which pages still
     * have an item behind them.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.mostSignificantBits == itemId }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        val id = items[position].id
        val fragment = WatchlistFragment()
        // The UUID is passed in its string form.
        fragment.arguments = Bundle().apply { putString("watchlist_id", "$id") }
        return fragment
    }
}
