package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalveria.android.feature.discover.coin.details.presentation.CoinMarketsFragment

/**
 * The coin details' two pages, as TabConfigStrategy names their tabs: the overview (by class name
 * while it is listed) and the coin's markets. The coin comes from [fragment]'s arguments.
 */
class CoinDetailsPagerAdapter(
    private val fragment: Fragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val coinId = fragment.requireArguments().getLong("coinId")
        val coinCode = fragment.requireArguments().getString("coinCode")!!
        return when (position) {
            0 -> listedFragment(
                "com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment",
                "coinId" to coinId,
                "coinCode" to coinCode,
            )
            else -> CoinMarketsFragment().apply { this.coinCode = coinCode }
        }
    }
}
