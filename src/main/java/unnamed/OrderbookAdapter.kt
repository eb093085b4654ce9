/*
 * Binds orderbook rows to RecyclerView holders. Callers replace the row list through updateData
 * and set spreadText, and each bind reads the row at its position to fill either the spread row or
 * a level row. Level rows take their bar width and visible columns from the display settings
 * captured at construction. Every level root gets the shared click and long-click listeners. Row
 * ids combine the row's index with its view type, so a spread row and a level row with the same
 * index still get different ids.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.OrderbookLevelType
import com.zalveria.android.util.extensions.isZero
import kotlin.NoWhenBranchMatchedException

/**
 * Orderbook list with two view types: 0 is the spread row, 1 is a price level.
 */
class OrderbookAdapter(
    context: Context,
    prefs: OrderbookDisplaySettings,
    private val clickListener: View.OnClickListener,
    private val longClickListener: View.OnLongClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val displaySettings: OrderbookDisplaySettings = prefs
    private val hintColor = ContextCompat.getColor(context, R.color.text_hint_dark)
    private val bidColor = ContextCompat.getColor(context, R.color.text_bid)
    private val askColor = ContextCompat.getColor(context, R.color.text_ask)
    private val bidBackgroundColor = ContextCompat.getColor(context, R.color.orderbook_bid_dark)
    private val askBackgroundColor = ContextCompat.getColor(context, R.color.orderbook_ask_dark)
    val items = ArrayList<IndexedItem>()
    /**
     * Read only when the spread row is bound, so set it before notifying for the new text to
     * appear.
     */
    var spreadText: String? = null

    override fun getItemCount() = items.size

    /** The rows of a new book: every row is bound again. */
    fun updateData(data: List<IndexedItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private fun IndexedItem.viewType() = if (this is OrderbookSpreadModel) 0 else 1

    override fun getItemViewType(position: Int) = items[position].viewType()

    /**
     * Index 5 gives 5001 for a level row and 5000 for a spread row, and a position outside the
     * list gives -1.
     */
    override fun getItemId(position: Int) =
        items.getOrNull(position)?.let { it.index * 1000L + it.viewType() } ?: -1L

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is SpreadViewHolder -> {
                val model = items.getOrNull(position) as OrderbookSpreadModel
                with(viewHolder.binding) {
                    spread.text = spreadText
                    // A null price is not treated as zero here, so it falls through to the
                    // formatted values.
                    if (model.price?.isZero() == true) {
                        spreadPrice.text = "-"
                        spreadChange.text = "-"
                    } else {
                        spreadPrice.text = model.priceFormatted
                        spreadChange.text = "${model.percent}%"
                    }
                }
            }

            is LevelViewHolder -> {
                val model = items.getOrNull(position) as OrderbookLevel
                with(viewHolder.binding) {
                    root.setOnClickListener(clickListener)
                    root.setOnLongClickListener(longClickListener)
                    // Ordinal 0 fills the bar by running total, 1 fills it by size and 2 leaves it
                    // empty; a null percent also becomes 0.
                    bgView.percent = when (displaySettings.bar.ordinal) {
                        0 -> model.totalPercent
                        1 -> model.sizePercent
                        2 -> 0f
                        else -> throw NoWhenBranchMatchedException()
                    } ?: 0f
                    bgView.type = model.type
                    bgView.hasOrder = model.highlighted
                    bgView.invalidate()
                    // The first commonPrefixLength characters take the bid or ask background color
                    // through a span, and the rest take the text color set below.
                    val priceColor = when (model.type) {
                        OrderbookLevelType.Bid -> bidBackgroundColor
                        OrderbookLevelType.Ask -> askBackgroundColor
                        else -> hintColor
                    }
                    levelPrice.text = SpannableString(model.priceFormatted).apply {
                        setSpan(
                            ForegroundColorSpan(priceColor),
                            0,
                            model.commonPrefixLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    levelSize.text = model.sizeFormatted
                    levelTotal.text = model.totalFormatted
                    levelSum.text = model.depthFormatted
                    // The span above overrides this color only within its prefix range.
                    levelPrice.setTextColor(
                        when (model.type) {
                            OrderbookLevelType.Bid -> bidColor
                            OrderbookLevelType.Ask -> askColor
                            else -> hintColor
                        }
                    )
                    // Column names are matched as exact strings in the settings' columns.
                    levelTotal.visibility = if (displaySettings.columns.contains("Total")) View.VISIBLE else View.GONE
                    levelSum.visibility = if (displaySettings.columns.contains("Sum")) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * getItemViewType produces only 0 and 1, so any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> SpreadViewHolder(
            this@OrderbookAdapter,
            ItemOrderbookSpreadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        1 -> LevelViewHolder(
            this@OrderbookAdapter,
            ItemOrderbookLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> throw IllegalStateException("Unexpected viewType $viewType")
    }
}
