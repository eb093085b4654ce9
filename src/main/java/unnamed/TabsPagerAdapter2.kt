/*
 * Supplies one pager page per AccountRecord in tabs and picks the list fragment for the fixed
 * tabType. For orders, positions and trades it shows a placeholder when the account lacks the
 * matching permission. Page titles come from each record, and page ids come from the account's
 * exchange and id pair. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's
 * fragment is resumed, while the others stay started.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalveria.android.feature.account.details.presentation.EntityPlaceholderFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment

class TabsPagerAdapter2(
    fragmentManager: FragmentManager,
    val tabType: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Replacing this list does not refresh the pager by itself; the adapter's notifyDataSetChanged
     * must follow.
     */
    var tabs: List<AccountRecord> = listOf()

    override fun getCount(): Int =
        tabs.size

    /**
     * FragmentPagerAdapter tags cached fragments with this id, so a page for the same exchange and
     * account keeps its fragment even if its position in tabs changes.
     */
    override fun getItemId(position: Int): Long =
        tabs[position].let { (it.exchangeId to it.id).hashCode().toLong() }

    /**
     * POSITION_NONE tells the pager that every page may have moved, so after a data change it
     * looks up positions again instead of keeping the old ones.
     */
    override fun getItemPosition(`object`: Any): Int =
        POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence =
        tabs[position].title

    // 0: funding, 1: orders, 2: positions, any other value: trades
    override fun getItem(position: Int) =
        when (tabType) {
            1 -> tabs[position].let {
                if (it.permissions.getAllOrders) {
                    OrderListFragment.newInstance(
                        exchangeId = it.exchangeId,
                        accountId = it.id,
                    )
                } else {
                    EntityPlaceholderFragment
                        .newInstance(PlaceholderKind.ORDERS)
                }
            }
            2 -> tabs[position].let {
                if (it.permissions.getAllPositions) {
                    PositionListFragment.newInstance(
                        exchangeId = it.exchangeId,
                        accountId = it.id,
                    )
                } else {
                    EntityPlaceholderFragment
                        .newInstance(PlaceholderKind.POSITIONS)
                }
            }
            // Funding pages need no permission check.
            0 -> tabs[position].let {
                FundingListFragment.newInstance(
                    exchangeId = it.exchangeId,
                    accountId = it.id,
                )
            }
            else -> tabs[position].let {
                if (it.permissions.getAllTrades) {
                    TradeListFragment.newInstance(
                        exchangeId = it.exchangeId,
                        accountId = it.id,
                    )
                } else {
                    EntityPlaceholderFragment
                        .newInstance(PlaceholderKind.TRADES)
                }
            }
        }
}
