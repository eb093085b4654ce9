/*
 * Keeps its own copy of the trades list and replaces it through submitList, which diffs the old
 * list against the new one with ExchangeTradeDiffCallback and dispatches only the changes. Each
 * bound row takes its price colour from the trade's side and its stripe from the trade's isEven
 * flag. The four colours are resolved once from the context when the adapter is built.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.ExchangeTradeModel
import com.zalveria.android.model.ExchangeTradeType

/**
 * The last trades' rows (ExchangeTradesFragment): time, price in the side's colour, size and total,
 * every other row striped.
 */
class ExchangeTradesAdapter(context: Context) : RecyclerView.Adapter<ExchangeTradesAdapter.TradeViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val askColor = ContextCompat.getColor(context, R.color.brand_red)
    private val bidColor = ContextCompat.getColor(context, R.color.brand_green)
    private val plainColor = ContextCompat.getColor(context, R.color.brand_gray)
    private val stripeColor = ContextCompat.getColor(context, R.color.brand_gray_15_alpha70)

    val items = ArrayList<ExchangeTradeModel>()

    fun submitList(list: List<ExchangeTradeModel>) {
        // The diff must run before items is cleared, because the callback is handed the same list
        // object; clearing first would make every row look newly inserted.
        val diff = DiffUtil.calculateDiff(ExchangeTradeDiffCallback(items, list))
        items.clear()
        items.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        val trade = items[position]
        // Without a tradeId the id is built from timestamp, price and size, with a missing
        // timestamp counting as 0. For example, timestamp 1000 contributes 31000 before the
        // weighted hashes are added, so two trades equal in all three fields get the same id.
        return trade.tradeId?.hashCode()?.toLong() ?: ((trade.timestamp ?: 0L) * 31 + trade.price.hashCode() * 17 + trade.size.hashCode())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TradeViewHolder(inflater.inflate(R.layout.item_exchange_trade, parent, false))

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        val trade = items[position]
        holder.time.text = trade.sDate
        holder.price.text = trade.sPrice
        holder.price.setTextColor(
            when (trade.type) {
                ExchangeTradeType.Ask -> askColor
                ExchangeTradeType.Bid -> bidColor
                ExchangeTradeType.Unspecified -> plainColor
            }
        )
        holder.size.text = trade.sSize
        holder.total.text = trade.sTotal
        // Colour 0 is fully transparent, so odd rows clear any stripe left from a recycled
        // holder's earlier binding.
        holder.itemView.setBackgroundColor(if (trade.isEven) stripeColor else 0)
    }

    class TradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = ViewCompat.requireViewById(view, R.id.time)
        val price: TextView = ViewCompat.requireViewById(view, R.id.price)
        val size: TextView = ViewCompat.requireViewById(view, R.id.size)
        val total: TextView = ViewCompat.requireViewById(view, R.id.total)
    }
}
