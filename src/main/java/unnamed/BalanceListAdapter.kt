/*
 * Shows each entry of the balances list as one row. Every position reports the same view type, so
 * only BalanceViewHolder is ever created, and binding copies the entry's name, percent text and
 * color into the row's views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class BalanceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and nothing here notifies the adapter when it changes.
     */
    val balances = ArrayList<Balance>()

    override fun getItemCount(): Int {
        return balances.size
    }

    override fun getItemViewType(position: Int): Int {
        return 40
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BalanceViewHolder(
            ItemBalanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever builds BalanceViewHolder.
        val viewHolder = holder as BalanceViewHolder
        val balance = balances.get(position)
        with(viewHolder.binding) {
            textView.text = balance.name
            with(percent) {
                text = balance.percentText
            }
            dot.setColorFilter(balance.color)
        }
    }
}
