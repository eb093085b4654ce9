/*
 * Shows three kinds of rows in a RecyclerView, taken from the items of ListRowAdapter: funding
 * entries, a status row with a count, an error and progress, and date headers. onCreateViewHolder
 * inflates a binding for each view type, and onBindViewHolder casts the holder to the matching
 * class and fills it from the item. Colours and arrow drawables are looked up once when the
 * adapter is built and shared by every bind. Clicks go to the two callbacks passed to the
 * constructor.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.enums.PositionDirection
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.nullsafeCompareTo
import java.math.BigDecimal
import java.util.Locale

class FundingAdapter(
    val context: Context,
    val onItemClicked: (Funding) -> Unit,
    val onErrorClicked: () -> Unit,
) : ListRowAdapter() {

    /**
     * Bid colours go with Long, ask colours with Short, and the unselected colour with Neutral and
     * with a profit/loss that compares as neither above nor below zero.
     */
    private val bidColor = ContextCompat.getColor(context, R.color.text_bid)
    private val greenBackgroundColor = ContextCompat.getColor(context, R.color.brand_green_2_alpha_25)
    private val askColor = ContextCompat.getColor(context, R.color.text_ask)
    private val redBackgroundColor = ContextCompat.getColor(context, R.color.brand_red_2_alpha_25)
    private val unselectedColor = ContextCompat.getColor(context, R.color.text_unselected)

    private val arrowUpDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up_16)
    private val arrowDownDrawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every branch casts the holder to its own class, so a holder created for another kind of
        // item fails with ClassCastException. Any other item type throws.
        when (val item = items[position]) {
            is FundingItem -> {
                val viewHolder = holder as FundingViewHolder

                viewHolder.binding.apply {
                    val funding = item.funding

                    icon.loadExchangeLogo(funding.exchangeId)
                    exchange.text = funding.exchangeName
                    title.text = funding.symbolTitle
                    subtitle.text = funding.symbolSubtitle
                    // GONE rather than INVISIBLE, so a missing subtitle takes no space.
                    subtitle.visibility = if (funding.symbolSubtitle != null) View.VISIBLE else View.GONE
                    type.text = funding.side.displayName
                    size.text = funding.volumeFormatted
                    rate.text = funding.priceFormatted
                    // Funding rows never show the rate unit.
                    rateUnit.visibility = View.GONE
                    profitLoss.text = funding.profitLossFormatted
                    // The colour follows the comparison result alone. A loss such as -5 gives -1
                    // and the ask colour, 1 gives the bid colour, and any other result gives the
                    // unselected colour.
                    profitLoss.setTextColor(
                        when (funding.profitLoss.nullsafeCompareTo(BigDecimal.ZERO)) {
                            -1 -> askColor
                            1 -> bidColor
                            else -> unselectedColor
                        }
                    )
                    profitLossAsset.text = funding.profitLossCurrency
                    // The currency label shows only when both the formatted amount and the
                    // currency are non-null.
                    profitLossAsset.visibility =
                        if (funding.profitLossFormatted != null && funding.profitLossCurrency != null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    time.text = funding.dateFormatted

                    // One direction sets three things: the size colour, the type background and
                    // the arrow. Neutral gives the unselected colour, no background tint and a
                    // hidden arrow.
                    val direction = funding.side.direction
                    val tint = when (direction) {
                        PositionDirection.Long -> bidColor
                        PositionDirection.Short -> askColor
                        PositionDirection.Neutral -> unselectedColor
                    }

                    size.setTextColor(tint)
                    type.backgroundTintList = when (funding.side.direction) {
                        PositionDirection.Long -> ColorStateList.valueOf(greenBackgroundColor)
                        PositionDirection.Short -> ColorStateList.valueOf(redBackgroundColor)
                        // A null tint list clears a green or red tint left from an earlier bind of
                        // this view.
                        PositionDirection.Neutral -> null
                    }

                    sideImage.visibility =
                        if (funding.side.direction != PositionDirection.Neutral) View.VISIBLE else View.GONE
                    sideImage.setImageDrawable(
                        when (funding.side.direction) {
                            PositionDirection.Long -> arrowUpDrawable
                            PositionDirection.Short -> arrowDownDrawable
                            PositionDirection.Neutral -> null
                        }
                    )
                    // The tint is set even when the arrow is hidden, so every branch leaves the
                    // image in a known state.
                    sideImage.imageTintList = ColorStateList.valueOf(tint)

                    // The listener is set again on each bind so that it holds this row's funding
                    // and not one from an earlier bind.
                    root.setOnClickListener { onItemClicked(funding) }
                }
            }
            is AlertListState -> {
                val viewHolder = holder as ErrorViewHolder

                viewHolder.binding.apply {
                    // The count is formatted with the device locale, so 12 becomes "12" in its
                    // local digits.
                    limit.text = String.format(Locale.getDefault(), "%d", item.size)
                    error.isVisible = item.error != null
                    // The listener is attached even while the error view is hidden.
                    error.setOnClickListener { onErrorClicked() }
                    progress.isVisible = item.isLoading
                }
            }
            is DateHeaderItem -> {
                val viewHolder = holder as DateViewHolder

                viewHolder.binding.apply {
                    date.text = item.date
                }
            }
            else -> throw IllegalStateException("Unexpected item type")
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself. Types 10, 11 and 12 must
     * create the holder classes that the bind branches cast to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {
            10 -> FundingViewHolder(ItemFundingBinding.inflate(inflater, parent, false))
            11 -> ErrorViewHolder(ItemErrorBinding.inflate(inflater, parent, false))
            12 -> DateViewHolder(DateHeaderBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unexpected item view type $viewType")
        }
    }
}
