package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of MarketListAdapter: its binding's root is the item view; bind fills it with an instrument. */
abstract class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: InstrumentItem)

    /**
     * The instrument's texts; a subtitle, price or volume that is missing hides its view. The icon keeps
     * the layout's image: the exchange logos are remote images of the production site.
     */
    fun bindInstrument(
        item: InstrumentItem,
        title: TextView,
        subtitle: TextView,
        exchange: TextView,
        volume: TextView,
        price: TextView,
        baseCurrency: TextView,
        quoteCurrency: TextView,
        icon: ImageView,
    ) {
        title.text = item.symbolTitle
        subtitle.setTextOrHide(item.symbolSubtitle)
        exchange.text = item.exchange
        volume.setTextOrHide(item.formattedVolume)
        price.setTextOrHide(item.formattedPrice)
        baseCurrency.text = item.firstCur
        quoteCurrency.text = item.secondCur
    }

    private fun TextView.setTextOrHide(value: CharSequence?) {
        text = value
        isVisible = value != null
    }
}
