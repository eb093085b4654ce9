/*
 * Feeds a ViewPager2 the coin details' two pages, building each when it is first needed from the
 * coinId and coinCode in the host fragment's arguments.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.os.bundleOf
import com.zalveria.android.feature.discover.coin.details.presentation.CoinMarketsFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment

/**
 * The coin details' two pages, as TabConfigStrategy names their tabs: the overview and the coin's
 * markets. The coin comes from [fragment]'s arguments.
 */
class CoinDetailsPagerAdapter(
    private val fragment: Fragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val coinId = fragment.requireArguments().getLong("coinId")
        // requireArguments throws without a bundle, and a missing coinCode fails the non-null
        // assertion; a missing coinId reads as 0.
        val coinCode = fragment.requireArguments().getString("coinCode")!!
        return when (position) {
            // The overview gets its own bundle, while the markets page gets coinCode through a
            // property; any position past 0 is the markets page.
            0 -> CoinOverviewFragment().apply { arguments = bundleOf("coinId" to coinId, "coinCode" to coinCode) }
            else -> CoinMarketsFragment().apply { this.coinCode = coinCode }
        }
    }
}
