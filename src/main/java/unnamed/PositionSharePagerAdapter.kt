/*
 * Adapter of a RecyclerView pager: callers fill items, each page's holder looks its views up once,
 * and bind writes one PositionShareItem into them. A PnL setting, null until setPnlVisible,
 * overrides each item's own showPnlAmount and rebinds every page. The attached RecyclerView is
 * tracked so that share can find the holder of a page on screen.
 */
package unnamed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalveria.android.R

/**
 * The share previews of one position, one page per card background ([PositionShareItem]s). The
 * PnL amount shows as each item says until the dialog's switch sets it for all pages; [share]
 * draws a page with [renderer] and hands the picture to [onShare].
 */
class PositionSharePagerAdapter(
    private val renderer: RenderConfig,
    private val onShare: (Bitmap) -> Unit,
) : RecyclerView.Adapter<PositionSharePagerAdapter.PageHolder>() {

    /**
     * Every entry must be a PositionShareItem, because onBindViewHolder casts it; nothing here
     * notifies the adapter when the list changes.
     */
    val items = ArrayList<Any?>()

    /**
     * Null means each page follows its item's showPnlAmount; once set, this value wins for all
     * pages.
     */
    private var pnlVisible: Boolean? = null

    private var recyclerView: RecyclerView? = null

    fun setPnlVisible(visible: Boolean) {
        pnlVisible = visible
        // Rebinding every page applies the new setting to holders already on screen too.
        notifyItemRangeChanged(0, itemCount)
    }

    /** Shares the page at [index] as it shows; nothing happens while that page is not laid out. */
    fun share(index: Int) {
        // Returns without sharing both when no RecyclerView is attached and when the page has no
        // holder.
        val holder = recyclerView?.findViewHolderForAdapterPosition(index) ?: return
        onShare(renderer.render(holder.itemView))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Dropping the reference keeps share from reaching a RecyclerView the adapter no longer
        // serves.
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_position_share, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(items[position] as PositionShareItem, pnlVisible)
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val background: ImageView = view.findViewById<ImageView>(R.id.background)!!
        private val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
        private val title: TextView = view.findViewById<TextView>(R.id.title)!!
        private val type: TextView = view.findViewById<TextView>(R.id.type)!!
        private val pnlPercent: TextView = view.findViewById<TextView>(R.id.pnl_percent)!!
        private val pnlAmount: TextView = view.findViewById<TextView>(R.id.pnl_amount)!!
        private val entryPrice: TextView = view.findViewById<TextView>(R.id.entry_price)!!
        private val marketPrice: TextView = view.findViewById<TextView>(R.id.market_price)!!
        private val time: TextView = view.findViewById<TextView>(R.id.time)!!
        private val qrCode: ImageView = view.findViewById<ImageView>(R.id.qr_code)!!

        fun bind(item: PositionShareItem, pnlVisible: Boolean?) {
            val position = item.position
            // Holders are reused, so a page without a background clears the image the holder last
            // showed.
            if (item.background != null) {
                Glide.with(background).load(item.background).into(background)
            } else {
                background.setImageDrawable(null)
            }
            icon.setImageDrawable(item.exchangeIcon)
            title.text = position.symbolTitle
            // "Long ∙ 10x", as the positions list writes a position's side and leverage.
            type.text = listOfNotNull(position.sideName?.takeIf { it.isNotBlank() }, "${position.leverageFormatted}x".takeIf { position.leverageFormatted.isNotBlank() })
                .joinToString(" \u2219 ")
            // A zero PnL counts as not losing and takes the text_bid colour; only a negative one
            // takes text_ask.
            val losing = position.profitLoss.signum() < 0
            val color = ContextCompat.getColor(itemView.context, if (losing) R.color.text_ask else R.color.text_bid)
            pnlPercent.text = item.pnlPercentFormatted
            pnlPercent.setTextColor(color)
            // For example, a profitLossFormatted of 12.5 in asset USDT shows "12.5 USDT".
            pnlAmount.text = "${position.profitLossFormatted} ${position.profitLossAsset}"
            pnlAmount.setTextColor(color)
            // Visibility is set on every bind, so a reused holder doesn't keep the previous page's
            // state.
            pnlAmount.isVisible = pnlVisible ?: item.showPnlAmount
            entryPrice.text = "${position.priceFormatted} ${position.priceAsset}"
            marketPrice.text = "${item.currentPriceFormatted} ${position.priceAsset}"
            time.text = item.timeFormatted
            qrCode.setImageBitmap(item.qrCode)
        }
    }
}
