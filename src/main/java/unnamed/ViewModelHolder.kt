package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId

/**
 * The explore list's adapter: a row per market (view type 10; a tap opens it, its button adds it
 * to a watchlist) and the row that loads more (11). A failed load keeps the rows shown.
 */
class ViewModelHolder(
    private val context: Context,
    private val onMoreClicked: () -> Unit,
    private val onMarketClicked: (InstrumentId) -> Unit,
    private val onAddToWatchlistClicked: (InstrumentId) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>, animate: Boolean) {
        this.items = items
        notifyDataSetChanged()
    }

    /** After a failed load the "more" row is offered again, so the page can be asked for anew. */
    fun showError() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is MarketExploreItem) 10 else 11

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 10) {
            MarketHolder(MarketSearchListItemBinding.inflate(inflater, parent, false))
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_load_more, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is MarketHolder && item is MarketExploreItem) {
            holder.bind(item.instrument)
        } else {
            holder.itemView.findViewById<Button>(R.id.button)!!.setOnClickListener { onMoreClicked() }
        }
    }

    private inner class MarketHolder(private val binding: MarketSearchListItemBinding) : BindingViewHolder(binding) {
        override fun bind(item: InstrumentItem) {
            binding.run { bindInstrument(item, title, subtitle, exchange, volume, price, baseCurrency, quoteCurrency, icon) }
            binding.root.setOnClickListener { onMarketClicked(item.instrumentId) }
            binding.btnAddToWatchlist.setOnClickListener { onAddToWatchlistClicked(item.instrumentId) }
        }
    }
}
