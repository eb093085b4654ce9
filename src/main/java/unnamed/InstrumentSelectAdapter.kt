/*
 * Shows a list of instruments as search list rows. A new row inflates SearchListItemBinding and
 * wraps it in a holder whose bind fills the row's views and passes the tapped item to onSelected;
 * the items come from the ListAdapter's submitted list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * The instrument picker's rows (InstrumentSelectFragment): each instrument as the search list shows
 * it; a tap chooses it.
 */
class InstrumentSelectAdapter(private val onSelected: (InstrumentItem) -> Unit) :
    ListAdapter<InstrumentItem, BindingViewHolder>(ItemDiffCallback3()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = SearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return object : BindingViewHolder(binding) {
            override fun bind(item: InstrumentItem) {
                binding.run { bindInstrument(item, title, subtitle, exchange, volume, price, baseCurrency, quoteCurrency, icon) }
                // The listener is set on every bind, so a recycled row reports the item it shows
                // now, not an earlier one.
                binding.root.setOnClickListener { onSelected(item) }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) = holder.bind(getItem(position))
}
