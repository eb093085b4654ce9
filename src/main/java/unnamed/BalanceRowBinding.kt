package unnamed

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** Binding for item_balance_list_balance_item: one amount of a balance row (its kind, amount, amount in the target asset). */
class BalanceRowBinding(
    private val rootView: View,
    val dummy: View,
    val balance: TextView,
    val balanceTarget: TextView,
    val type: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = BalanceRowBinding(
            view,
            view.requireViewById(R.id.dummy),
            view.requireViewById(R.id.balance),
            view.requireViewById(R.id.balance_target),
            view.requireViewById(R.id.type),
        )
    }
}
