/*
 * Holds the views of one asset's balance row: the currency labels, the histogram and eight
 * included amount rows, each wrapped in its own BalanceRowBinding. inflate builds the layout and
 * passes it to bind, which looks up every child by id and hands them to the constructor in
 * declaration order.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R
import com.zalveria.android.util.view.BalanceHistogramView

/** Binding for item_balance_list_balance: one asset's balance row of an account's balances list. */
class ItemBalanceBinding(
    private val rootView: LinearLayout,
    val currency: TextView,
    val currencyTarget: TextView,
    val dummy: View,
    val histogram: BalanceHistogramView,
    val containerTotal: BalanceRowBinding,
    val containerAvailable: BalanceRowBinding,
    val containerFrozen: BalanceRowBinding,
    val containerLoaned: BalanceRowBinding,
    val containerBorrowed: BalanceRowBinding,
    val containerWithdrawing: BalanceRowBinding,
    val containerDepositing: BalanceRowBinding,
    val containerUnsettled: BalanceRowBinding,
    val innerContainer: LinearLayout,
    val innerPadding: View,
    val outerPadding: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBalanceBinding {
            // Inflated with attachToParent false so the parent still supplies the layout params;
            // the view is added afterwards, and not at all when parent is null.
            val view = inflater.inflate(R.layout.item_balance_list_balance, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): ItemBalanceBinding {
            // Finds an included row's root by id and wraps it with BalanceRowBinding.bind; used
            // for the eight container_ rows.
            fun row(id: Int) = BalanceRowBinding.bind(view.requireViewById(id))
            // Arguments are evaluated in order, so the first missing id throws from
            // requireViewById and no binding is built; a root that is not a LinearLayout fails at
            // the cast.
            return ItemBalanceBinding(
                view as LinearLayout,
                view.requireViewById(R.id.currency),
                view.requireViewById(R.id.currency_target),
                view.requireViewById(R.id.dummy),
                view.requireViewById(R.id.histogram),
                row(R.id.container_total),
                row(R.id.container_available),
                row(R.id.container_frozen),
                row(R.id.container_loaned),
                row(R.id.container_borrowed),
                row(R.id.container_withdrawing),
                row(R.id.container_depositing),
                row(R.id.container_unsettled),
                view.requireViewById(R.id.inner_container),
                view.requireViewById(R.id.inner_padding),
                view.requireViewById(R.id.outer_padding),
            )
        }
    }
}
