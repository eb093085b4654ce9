/*
 * Long-click handler shared by several screens, where id decides how viewModel is cast and what
 * the click does. Ids 0, 1 and 4 flip a balance-visibility flag, 2 hands the click to a drag
 * helper, and 3 opens the order for the pressed order-book row. Any other id delegates the click.
 */
package unnamed

import android.view.View
import androidx.core.view.DragStartHelper
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment

class OrderbookLongClickListener(private val viewModel: Any, private val id: Int) : View.OnLongClickListener {

    override fun onLongClick(it: View): Boolean {
        when (id) {
            0 -> {
                val balanceVisible =
                    (viewModel as AccountListFragment).balanceVisible ?: return false
                viewModel.getViewModel().actions.accept(ChangeBalanceVisible(isVisible = !balanceVisible))
                return true
            }
            1 -> {
                // Unlike ids 0 and 4, an unknown visibility still consumes the click.
                val visible = (viewModel as BalanceRowPresenter).balanceVisible ?: return true
                (viewModel.balanceRowViewModel.dependencies.balanceStorage.value as BalanceStorage).setBalanceVisible(!visible)
                return true
            }
            2 -> return (viewModel as DragStartHelper).onLongClick(it)
            3 -> {
                val fragment = viewModel as OrderbookFragment
                val position = (fragment.binding as OrderbookBinding).recyclerView.getChildAdapterPosition(it)
                // A view that is not bound to a row gives position -1, so getOrNull returns null
                // and the click is consumed without any action.
                return when (val item = fragment.orderbookAdapter.items.getOrNull(position)) {
                    is OrderbookEntryItem -> {
                        fragment.onOrderClick(item, fragment.getViewModel().state.current())
                        true
                    }
                    else -> true
                }
            }
            4 -> {
                val visible = (viewModel as WalletDetailsFragment).balanceVisible ?: return false
                (viewModel.balanceHolder.value as AccountDetailsHolder).balanceStorage.setBalanceVisible(
                    visible = !visible
                )
                return true
            }
            else -> return com.applovin.impl.adview.b.b(viewModel as com.applovin.impl.adview.b, it)
        }
    }

}
