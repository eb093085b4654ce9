/*
 * Maps a tab index to a fragment built from the adapter's exchange and account ids. Each index
 * from 0 to 4 selects its own list or details screen. Any other index falls through to the funding
 * list.
 */
package unnamed

import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment

// Creates the tab fragment that [kind] selects for the account in [args].
class FragmentArgsProvider(
    val args: TabsPagerAdapter,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The transactions tab is keyed by the account id alone, without the exchange id.
        1 -> TransactionListFragment.newInstance(args.accountId)
        3 -> TradeListFragment.newInstance(args.exchangeId, args.accountId)
        4 -> PositionListFragment.newInstance(args.exchangeId, args.accountId)
        2 -> OrderListFragment.newInstance(args.exchangeId, args.accountId)
        0 -> BalanceDetailsFragment.createBalanceDetailsFragment(args.exchangeId, args.accountId)
        else -> FundingListFragment.createFundingListFragment(args.exchangeId, args.accountId)
    }
}
