/*
 * Builds the fragments for an account's detail tabs and the placeholder screens used in their
 * stead. Each factory is a no-argument function that can be called again whenever a fresh fragment
 * is needed. AccountTabFactory reads the exchange id and xid from its TabsPagerAdapter at the
 * moment it is invoked, so each fragment gets the values the adapter holds then. EmptyTabFactory
 * only chooses a PlaceholderKind and passes it under the "type" key.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.account.details.presentation.EntityPlaceholderFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment

/**
 * A tab of an account's details (AccountDetailsFragment.bindAccount): 1 transactions, 2 orders,
 * 3 executions, 4 positions, 5 fundings, each for the adapter's account.
 */
class AccountTabFactory(private val adapter: TabsPagerAdapter, private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment {
        // The two pairs are spread into bundleOf for kinds 2 to 5; kind 1 passes only xid, through
        // the transaction list's own factory method.
        val account = arrayOf("exchangeId" to adapter.exchangeId, "xid" to adapter.xid)
        return when (kind) {
            1 -> TransactionListFragment.newInstance(adapter.xid)
            2 -> OrderListFragment().apply { arguments = bundleOf(*account) }
            3 -> TradeListFragment().apply { arguments = bundleOf(*account) }
            4 -> PositionListFragment().apply { arguments = bundleOf(*account) }
            else -> FundingListFragment().apply { arguments = bundleOf(*account) }
        }
    }
}

/** The empty screen of a list the account cannot show: 1 orders, 2 executions, 3 positions. */
class EmptyTabFactory(private val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = EntityPlaceholderFragment().apply {
        // Any kind other than 1 or 2, such as 0 or 4, falls to POSITIONS.
        val type = when (kind) {
            1 -> PlaceholderKind.ORDERS
            2 -> PlaceholderKind.TRADES
            else -> PlaceholderKind.POSITIONS
        }
        arguments = bundleOf("type" to type)
    }
}
