package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.ui.xtrades.ExchangeTrade

/** The market trades list: one row (item_exchange_trade) a trade, its price in the colour of its side. */
class ExchangeTradesAdapter(context: Context) : RecyclerView.Adapter<ExchangeTradesAdapter.TradeViewHolder>() {

    private val buyColor = ContextCompat.getColor(context, R.color.text_bid)
    private val sellColor = ContextCompat.getColor(context, R.color.text_ask)
    private val items = ArrayList<ExchangeTrade>()

    fun submitList(list: List<ExchangeTrade>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TradeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_trade, parent, false))

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        val trade = items[position]
        holder.time.text = trade.timeText
        holder.price.text = trade.priceText
        holder.price.setTextColor(if (trade.side == OrderSide.Sell) sellColor else buyColor)
        holder.size.text = trade.amountText
        holder.total.text = trade.totalText
    }

    class TradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById<TextView>(R.id.trade_time)!!
        val price: TextView = view.findViewById<TextView>(R.id.trade_price)!!
        val size: TextView = view.findViewById<TextView>(R.id.trade_size)!!
        val total: TextView = view.findViewById<TextView>(R.id.trade_total)!!
    }
}
