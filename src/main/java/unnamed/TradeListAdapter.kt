/*
 * Binds a RecyclerView list of size rows, trade rows and date rows, taken from the rows of a
 * Resource<TradesData> passed to setData. onCreateViewHolder maps view types 10, 11 and 12 to
 * their binding holders, and onBindViewHolder casts the holder to match the item's class. The view
 * type given for each item must therefore yield that holder, or the cast throws. Colours and arrow
 * drawables are resolved once from the context and reused by every bind. Taps on a trade row or on
 * a size row's error view go out through the two constructor callbacks.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.R
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.setBlendedColors

import java.util.Locale

class TradeListAdapter(
    val context: Context,
    val onItemClicked: (LedgerEntry) -> Unit,
    val onErrorClicked: (SizeItem) -> Unit
) : ListRowAdapter() {

    /**
     * Resolved once at construction, so a theme or configuration change reaches these only through
     * a new adapter.
     */
    val bidTextColor = ContextCompat.getColor(context, R.color.text_bid)
    val buyBackgroundColor = ContextCompat.getColor(context, R.color.brand_green_2_alpha_25)
    val askTextColor = ContextCompat.getColor(context, R.color.text_ask)
    val sellBackgroundColor =
        ContextCompat.getColor(context, R.color.brand_red_2_alpha_25)
    val unselectedTextColor = ContextCompat.getColor(context, R.color.text_unselected)
    val backgroundColor = ContextCompat.getColor(context, R.color.background)

    /**
     * These drawables are shared by every trade row; colour comes from imageTintList on each
     * ImageView rather than from the drawable itself.
     */
    val arrowUpDrawable =
        ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24)
    val arrowDownDrawable =
        ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any row class other than the three handled here ends in error(), which throws
        // IllegalStateException.
        when (val item = getItems()[position] as ListRow) {
            is SizeItem -> {
                val sizeItem = item
                (holder as BindingHolder2).binding.apply {
                    // Formatting uses the default locale, so the digits follow the device's
                    // language settings.
                    limit.text = String.format(Locale.getDefault(), "%d", sizeItem.size)
                    error.isGone = sizeItem.error == null
                    // The listener is replaced on every bind, so a recycled view always reports
                    // the item it currently shows.
                    error.setOnClickListener {
                        onErrorClicked(sizeItem)
                    }
                    // The spinner shows only while isLoading is true; the error view above shows
                    // only for a non-null error, and the two are set independently.
                    progress.isGone = !sizeItem.isLoading
                }
            }
            is AlertRow -> {
                val tradeItem = item
                (holder as TradeViewHolder).binding.apply {
                    val entry = tradeItem.value as LedgerEntry
                    icon.loadExchangeLogo(entry.instrumentId.exchange)
                    exchange.text = entry.exchangeName
                    title.text = entry.symbolTitle
                    subtitle.text = entry.symbolSubtitle
                    // A subtitle that is null is hidden, but an empty string stays visible;
                    // totalName below is hidden in both cases.
                    subtitle.isVisible = entry.symbolSubtitle != null
                    totalName.text = entry.totalName
                    totalName.isVisible = !entry.totalName.isNullOrEmpty()
                    sizeAsset.text = entry.sizeAsset
                    priceAsset.text = entry.priceAsset
                    totalAsset.text = entry.totalAsset
                    size.text = entry.sizeFormatted
                    price.text = entry.priceFormatted
                    total.text = entry.totalFormatted
                    time.text = entry.timeFormatted

                    val side = entry.side
                    // An explicit side label wins over the enum name
                    val sideName = entry.sideName ?: side?.name ?: ""

                    val bgColor = backgroundColor
                    when (side) {
                        OrderSide.Buy -> {
                            type.backgroundTintList = ColorStateList.valueOf(buyBackgroundColor)
                            size.setTextColor(bidTextColor)
                            sideImage.isVisible = true
                            sideImage.setImageDrawable(arrowUpDrawable)
                            sideImage.imageTintList = ColorStateList.valueOf(bidTextColor)
                            // A new GradientDrawable is built on each bind, so no two rows share
                            // one mutable background.
                            root.background = GradientDrawable().apply {
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                setBlendedColors(bidTextColor, bgColor)
                            }
                        }
                        OrderSide.Sell -> {
                            type.backgroundTintList = ColorStateList.valueOf(sellBackgroundColor)
                            size.setTextColor(askTextColor)
                            sideImage.isVisible = true
                            sideImage.setImageDrawable(arrowDownDrawable)
                            sideImage.imageTintList = ColorStateList.valueOf(askTextColor)
                            root.background = GradientDrawable().apply {
                                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                                setBlendedColors(askTextColor, bgColor)
                            }
                        }
                        else -> {
                            // Every property set by the Buy and Sell branches is reset here, so a
                            // recycled view does not keep a previous row's tint, arrow or
                            // gradient.
                            size.setTextColor(unselectedTextColor)
                            type.backgroundTintList = null
                            sideImage.isVisible = false
                            root.setBackgroundColor(bgColor)
                        }
                    }
                    // With typeName "Limit" and side Buy, the label reads "Limit Buy". With a null
                    // typeName it is just the side name, and with both the label and side null it
                    // is empty.
                    type.text = entry.typeName?.let { "$it $sideName" } ?: sideName
                    root.setOnClickListener { onItemClicked(entry) }
                }
            }
            is DateItem -> {
                val dateItem = item
                (holder as BindingViewHolder6).binding.apply {
                    date.text = dateItem.date
                }
            }
            else -> error("Unexpected item type")
        }
    }

    /** The rows of the trades' state; while there is none yet the list is empty. */
    fun setData(resource: Resource<TradesData>?) {
        setItems(resource?.data?.items.orEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // Each view type has to match the cast applied in onBindViewHolder for that item's
            // class.
            10 -> TradeViewHolder(ItemTradeBinding.inflate(inflater, parent, false))
            11 -> BindingHolder2(
                ItemLimitSizeBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            12 -> BindingViewHolder6(ItemDateBinding.inflate(inflater, parent, false))
            else -> error("Unexpected item view type $viewType")
        }
    }

}
