/*
 * Supplies a fixed three-page pager. Position 0 is a coin list. Positions 1 and 2 are the same
 * category list fragment, given CoinOrigin.Category or CoinOrigin.Sector as its group type.
 * getTitle, getItemCount and createFragment must agree on this position order and count.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalveria.android.R
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument

class CategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /** The tab title of a page: coins, categories, sectors. */
    fun getTitle(position: Int): Int = when (position) {
        0 -> R.string.discover_tab_coins
        // Any position other than 0 or 1 falls to the sectors title, whereas createFragment throws
        // for positions past 2.
        1 -> R.string.discover_tab_categories
        else -> R.string.discover_tab_sectors
    }

    override fun getItemCount(): Int {
        // Must stay in step with the branches below; raising it without adding a branch makes
        // createFragment throw for the new position.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragment = CoinListFragment()
                val properties = CoinListFragment.delegatedProperties
                // The first three delegated nullable arguments are set explicitly to null, in the
                // order given by CoinListFragment.delegatedProperties.
                NullableArgument.setValue(fragment, properties[0], null)
                NullableArgument.setValue(fragment, properties[1], null)
                NullableArgument.setValue(fragment, properties[2], null)
                return fragment
            }

            1 -> {
                val groupType = CoinOrigin.Category
                val fragment = CategoryListFragment()
                // The required group type is stored as the fragment's first delegated argument;
                // pages 1 and 2 differ only in this value.
                RequiredArgument.setValue(fragment, CategoryListFragment.delegatedProperties[0], groupType)
                return fragment
            }

            2 -> {
                val groupType = CoinOrigin.Sector
                val fragment = CategoryListFragment()
                RequiredArgument.setValue(fragment, CategoryListFragment.delegatedProperties[0], groupType)
                return fragment
            }

            else -> throw IllegalStateException("Wrong position")
        }
    }
}
