/*
 * Supplies a ViewPager2 with one fragment per instrument tab, held in a mutable list that addTab
 * grows and reorderTabs filters and orders. A tab's item id is its ordinal, and getItemId and
 * containsItem share that id. This lets FragmentStateAdapter tell which existing fragments still
 * match a tab after a reorder. Each tab's own factory creates its fragment from the instrument and
 * account ids.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

class InstrumentTabsAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val context: InstrumentTabActivity,
    val instrumentId: InstrumentId,
    val accountId: UUID?
) : FragmentStateAdapter(fm, lifecycle) {
    val tabs = ArrayList<InstrumentTabItem>()

    public fun addTab(tabItem: InstrumentTabItem) {
        // Duplicates are ignored, and no change notification is sent here.
        if (!tabs.contains(tabItem)) {
            tabs.add(tabItem)
        }
    }

    // Keeps only the tabs already present, in the given order.
    public fun reorderTabs(order: List<InstrumentTabItem>) {
        // intersect follows the order of order and drops repeats: with tabs [A, B, C] and order
        // [C, X, A, C] the result is [C, A].
        val intersect: Set<InstrumentTabItem> = order.intersect(tabs.toSet())
        tabs.clear()
        tabs.addAll(intersect)
        notifyDataSetChanged()
    }

    public override fun containsItem(itemId: Long): Boolean {
        if (tabs.isEmpty()) {
            return false
        }
        for (tabItem in tabs) {
            // Matches by ordinal, the same id getItemId hands out, so a fragment is kept after
            // reorderTabs as long as its tab is still in the list.
            if (tabItem.ordinal.toLong() == itemId) {
                return true
            }
        }
        return false
    }

    public override fun createFragment(position: Int): Fragment {
        val tabItem = tabs[position]
        // The factory result is cast to Fragment and must be one; accountId is passed on
        // unchanged, null included.
        return tabItem.instantiateFragment.invoke(instrumentId, accountId) as Fragment
    }

    public override fun getItemCount(): Int {
        return tabs.size
    }

    /** The tab's title, as the tab strip shows it. */
    fun getPageTitle(position: Int): CharSequence = context.getString(tabs[position].titleResId)

    public override fun getItemId(position: Int): Long {
        val tabItem = tabs[position]
        return tabItem.ordinal.toLong()
    }
}
