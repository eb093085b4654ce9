/*
 * Shows a mixed list in a RecyclerView. Each item reports its own view type, onCreateViewHolder
 * picks the holder for that type, and onBindViewHolder casts the item back to the class that
 * holder expects.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment

class AccountListAdapter(val listener: AddAccountListFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly. The adapter reads it on every count, type and bind call, so
     * a change only shows after a matching notify call.
     */
    val items = arrayListOf<ListItem3>()

    override fun getItemCount(): Int = items.size

    /**
     * The type must be 0, 1 or 2, because onCreateViewHolder throws for any other value.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // The cast relies on a header type always belonging to a HeaderItem3, so a
                // mismatched item throws ClassCastException.
                val item = items[position] as HeaderItem3
                holder.bind(item)
            }
            is ExchangeViewHolder -> {
                val item = items[position] as ExchangeItem
                holder.bind(item, listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Type 0 gets the listener when it is created, not when it is bound.
            0 -> ItemViewHolder2(inflater.inflate(R.layout.item_account_add_qr, parent, false), listener)
            1 -> HeaderViewHolder(ItemHeaderBinding.inflate(inflater, parent, false))
            2 -> ExchangeViewHolder(AddAccountExchangeItemBinding.inflate(inflater, parent, false))
            else -> error("Unknown view type")
        }
    }
}
