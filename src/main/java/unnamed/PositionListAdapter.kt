/*
 * Recycler adapter for the position list. It keeps only the ListRow items of a loaded state,
 * inflates one of three row layouts per view type, and binds position rows, limit-size rows and
 * date headers. Position rows color their side chip, arrow, size and profit by direction and sign,
 * and show stop-loss and take-profit only when present. Their clicks go back to the list fragment,
 * which opens the instrument, confirms a market close or opens the share card. Colors and arrow
 * drawables are resolved once from the context at construction and shared by every bound row.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.PositionDirection
import com.zalveria.android.util.extensions.loadExchangeLogo
import java.math.BigDecimal
import java.util.Locale

class PositionListAdapter(
    private val context: Context,
    private val listener: PositionListFragment
) : ListRowAdapter() {

    /**
     * Looked up once per adapter, so binding does no resource lookups. Bid and ask colors pair
     * with the Up and Down directions below.
     */
    private val bidColor = ContextCompat.getColor(context, R.color.text_bid)
    private val buyTintColor = ContextCompat.getColor(context, R.color.brand_green_2_alpha_25)
    private val askColor = ContextCompat.getColor(context, R.color.text_ask)
    private val sellTintColor = ContextCompat.getColor(context, R.color.brand_red_2_alpha_25)
    private val neutralColor = ContextCompat.getColor(context, R.color.text_unselected)
    private val backgroundColor = ContextCompat.getColor(context, R.color.background)
    private val selectedBackgroundColor =
        ContextCompat.getColor(context, R.color.background_selected)

    /**
     * The same two Drawable instances go to every row. Rows recolor them only through each
     * ImageView's imageTintList, so the shared drawables keep their own color. A null result just
     * leaves the arrow empty.
     */
    private val arrowUpIcon: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.ic_baseline_keyboard_arrow_up_24
    )
    private val arrowDownIcon: Drawable? = ContextCompat.getDrawable(
        context,
        R.drawable.ic_baseline_keyboard_arrow_down_24
    )

    /** The rows of the list's state; while it has none (loading, failed) the list is empty. */
    fun setState(resource: Resource<OrderListState>) {
        // Anything in the state that is not a ListRow is dropped, so every item onBindViewHolder
        // sees is a ListRow.
        setItems(resource.data?.items.orEmpty().filterIsInstance<ListRow>())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // view types: 10 position row, 11 limit row, 12 date header
        return when (viewType) {
            10 -> {
                // Position rows inflate with the parent's context, while the other two row types
                // use the adapter's context.
                val binding = ItemPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
            11 -> {
                val binding = ItemLimitSizeBinding.inflate(inflater, parent, false)
                PositionShareViewHolder(binding)
            }
            12 -> {
                val binding = ItemDateBinding.inflate(inflater, parent, false)
                PositionDateViewHolder(binding)
            }
            else -> error("Unexpected item view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are cast according to the item's type, so an item's view type must match: an
        // AlertRow bound to a non-position holder throws ClassCastException.
        when (val item = items[position]) {
            is AlertRow -> (holder as ViewHolder).bind(item, listener)
            is SizeItem -> (holder as PositionShareViewHolder).bind(item, listener)
            is DateItem -> (holder as PositionDateViewHolder).bind(item)
            else -> error("Unexpected item type")
        }
    }

    /**
     * Inner so bind can use the adapter's shared colors and arrow drawables.
     */
    private inner class ViewHolder(val binding: ItemPositionBinding) : BaseViewHolder(binding) {

        fun bind(row: AlertRow, listener: PositionListFragment) {
            // Position rows carry a Position as their value; any other value makes this cast
            // throw.
            val position = row.value as Position

            // Set on every bind in both directions, so a recycled holder never keeps a stale
            // selected background.
            binding.root.setBackgroundColor(
                if (row.isSelected) {
                    selectedBackgroundColor
                } else {
                    backgroundColor
                }
            )

            with(position) {
                // left title group
                binding.icon.loadExchangeLogo(instrumentId.exchange)
                binding.exchange.text = exchangeName
                binding.title.text = symbolTitle
                binding.subtitle.text = symbolSubtitle
                binding.subtitle.isVisible = symbolSubtitle != null

                // type view
                val sideText = sideName ?: ""
                // With sideName "Long" and leverage "10" this shows "Long ∙ 10x". A blank side
                // with leverage "5" gives "5x", and a side without leverage shows the side alone.
                // When both are blank it falls back to sideName as given, or to the side's enum
                // name when sideName is null.
                binding.type.text = if (sideText.isNotBlank() && leverageFormatted.isNotBlank()) {
                    "$sideText \u2219 ${leverageFormatted}x"
                } else if (sideText.isBlank()) {
                    if (leverageFormatted.isNotBlank()) {
                        "${leverageFormatted}x"
                    } else {
                        sideName ?: side?.name
                    }
                } else {
                    sideText
                }

                // Up and Down tint the chip with the buy and sell tints. Any other direction,
                // including a null side, clears the tint, so recycled chips do not keep an old
                // color.
                binding.type.backgroundTintList = when (side?.direction) {
                    PositionDirection.Up -> ColorStateList.valueOf(buyTintColor)
                    PositionDirection.Down -> ColorStateList.valueOf(sellTintColor)
                    else -> null
                }

                val positionColor = when (side?.direction) {
                    PositionDirection.Up -> bidColor
                    PositionDirection.Down -> askColor
                    else -> neutralColor
                }

                // icon
                binding.sideImage.isVisible = side?.direction != PositionDirection.Neutral
                binding.sideImage.setImageDrawable(
                    when (side?.direction) {
                        PositionDirection.Up -> arrowUpIcon
                        PositionDirection.Down -> arrowDownIcon
                        else -> null
                    }
                )
                binding.sideImage.imageTintList = ColorStateList.valueOf(positionColor)

                // middle title
                binding.size.text = sizeFormatted
                binding.sizeAsset.text = sizeAsset
                binding.size.setTextColor(positionColor)
                binding.price.text = priceFormatted
                binding.priceAsset.text = priceAsset

                // right group
                binding.profitLoss.text = profitLossFormatted
                binding.profitLoss.setTextColor(
                    if (profitLoss > BigDecimal.ZERO) {
                        bidColor
                    } else if (profitLoss < BigDecimal.ZERO) {
                        askColor
                    } else {
                        neutralColor
                    }
                )
                binding.profitLossAsset.text = profitLossAsset
                binding.profitLossName.text = profitLossName
                binding.profitLossName.isVisible = profitLossName != null

                binding.time.text = openTimeFormatted
                binding.time.isVisible = openTimeFormatted != null

                val stopLoss = stopLossFormatted
                val takeProfit = takeProfitFormatted
                // Every branch that shows the group sets both stop-loss and take-profit views
                // visible or gone. A recycled holder bound earlier with both values would
                // otherwise keep the other set showing. The separator dot appears only when both
                // values are present. Both levels are prices, so they reuse priceAsset.
                if (stopLoss != null && takeProfit != null) {
                    binding.secondGroup.isVisible = true
                    binding.stopLoss.text = stopLoss
                    binding.stopLoss.isVisible = true
                    binding.stopLossAsset.text = priceAsset
                    binding.stopLossAsset.isVisible = true
                    binding.stopLossName.isVisible = true
                    binding.takeProfit.text = takeProfit
                    binding.takeProfit.isVisible = true
                    binding.takeProfitAsset.text = priceAsset
                    binding.takeProfitAsset.isVisible = true
                    binding.takeProfitName.isVisible = true
                    binding.secondDot.isVisible = true
                } else if (stopLoss != null) {
                    binding.secondGroup.isVisible = true
                    binding.stopLoss.isVisible = true
                    binding.stopLossAsset.isVisible = true
                    binding.stopLoss.text = stopLoss
                    binding.stopLossAsset.text = priceAsset
                    binding.stopLossName.isVisible = true
                    binding.secondDot.isVisible = false
                    binding.takeProfit.isVisible = false
                    binding.takeProfitAsset.isVisible = false
                    binding.takeProfitName.isVisible = false
                } else if (takeProfit != null) {
                    binding.secondGroup.isVisible = true
                    binding.takeProfit.isVisible = true
                    binding.takeProfitAsset.isVisible = true
                    binding.takeProfit.text = takeProfit
                    binding.takeProfitAsset.text = priceAsset
                    binding.takeProfitName.isVisible = true
                    binding.secondDot.isVisible = false
                    binding.stopLoss.isVisible = false
                    binding.stopLossAsset.isVisible = false
                    binding.stopLossName.isVisible = false
                } else {
                    binding.secondGroup.isVisible = false
                }

                // foreground
                binding.foreground.isVisible = outdated

                // actions
                // A row opens its instrument (PositionClickListener case 0), unless the list
                // already shows one instrument.
                binding.root.setOnClickListener {
                    // Read when the row is tapped, not when it is bound, and the listeners are
                    // reattached on every bind. A recycled holder therefore always opens the
                    // instrument and xid of the position bound last.
                    if (listener.symbolId == null) {
                        listener.startActivity(
                            InstrumentTabActivity.instrumentTabIntentWithItem(listener.requireContext(), instrumentId, xid)
                        )
                    }
                }
                // The close button asks first, then closes the position at the market
                // (ActionClickListener case 14).
                binding.close.setOnClickListener {
                    // A null negative-button listener just dismisses the dialog, so only the
                    // positive button closes the position captured in this bind.
                    AlertDialog.Builder(binding.root.context)
                        .setMessage(R.string.position_market_order_message)
                        .setPositiveButton(R.string.position_btn_close) { _, _ -> listener.closePosition(position) }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
                // The share button opens the position's share card (PositionClickListener case 1).
                binding.share.setOnClickListener(PositionClickListener(listener, position, 1))

            }
        }
    }

    /**
     * Limit-size row: the size is printed as a decimal integer in the default locale, so row.size
     * must be an integral type for %d. The error view shows only when row.error is set, and the
     * progress view shows while the row is loading.
     */
    private class PositionShareViewHolder(
        val binding: ItemLimitSizeBinding
    ) : BaseViewHolder(binding) {
        fun bind(row: SizeItem, listener: PositionListFragment) {
            binding.limit.text = String.format(Locale.getDefault(), "%d", row.size)
            binding.error.isVisible = row.error != null

            // Attached even when the error view is hidden; a hidden view receives no taps.
            binding.error.setOnClickListener { listener.showError(row) }
            binding.progress.isVisible = row.isLoading
        }
    }

    private class PositionDateViewHolder(
        val binding: ItemDateBinding
    ) : BaseViewHolder(binding) {
        fun bind(row: DateItem) {
            binding.date.text = row.date
        }
    }
}
