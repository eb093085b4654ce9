/*
 * Lists the exchanges an account can be added for, one row per exchange with its name and logo. A
 * tap reports that row's exchange id to the callbacks. setContent replaces the whole list at once,
 * and rows are bound straight from the filtered list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto
import com.zalveria.android.util.extensions.loadExchangeLogo

/** The exchanges an account can be added for; a row's click picks its exchange. */
class AddAccountAdapter(private val callbacks: AddAccountListCallbacks) : RecyclerView.Adapter<AddAccountAdapter.Holder>() {

    private var exchanges: List<ExchangeDto> = emptyList()

    fun setContent(content: List<ExchangeDto>?) {
        // A null content clears the list. Entries without an id are dropped here, which is what
        // keeps the id!! in onBindViewHolder from throwing. notifyDataSetChanged redraws every
        // row, since no diff is computed.
        exchanges = content.orEmpty().filter { it.id != null }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = exchanges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_account_exchange, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val exchange = exchanges[position]
        // The name falls back to the id, so an exchange without a name still shows a label.
        holder.itemView.requireViewById<TextView>(android.R.id.title).text = exchange.name ?: exchange.id
        holder.itemView.requireViewById<android.widget.ImageView>(android.R.id.icon).loadExchangeLogo(exchange.id!!)
        // The listener captures the bound exchange, not the position, so a click reports this
        // row's id until the holder is bound again.
        holder.itemView.setOnClickListener { callbacks.onExchangeClick(exchange.id) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
