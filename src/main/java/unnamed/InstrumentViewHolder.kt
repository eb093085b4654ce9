/*
 * Binds an InstrumentItem into one of two row layouts, chosen by which public constructor built
 * the holder. Both layouts fill their text and icon views through bindInstrument. The instrument
 * layout also shows whether the item is in the selected watchlist and wires two click targets. The
 * search layout makes the whole row open the instrument.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import com.zalveria.android.feature.search.presentation.SearchActivity

class InstrumentViewHolder private constructor(
    private val viewType: Int,
    private val adapter: MarketListAdapter,
    private val binding: ViewBinding
) : BindingViewHolder(binding) {
    /**
     * viewType records which binding class was passed, and bind casts binding back by it: 0 for
     * ItemInstrumentBinding, 1 for SearchListItemBinding.
     */
    constructor(adapter: MarketListAdapter, binding: ItemInstrumentBinding) : this(0, adapter, binding)
    constructor(adapter: MarketListAdapter, binding: SearchListItemBinding) : this(1, adapter, binding)

    override fun bind(item: InstrumentItem) {
        when (viewType) {
            0 -> {
                val binding = binding as ItemInstrumentBinding
                binding.run { bindInstrument(
                    item,
                    title,
                    subtitle,
                    exchange,
                    volume,
                    price,
                    baseCurrency,
                    quoteCurrency,
                    icon
                ) }
                val instrumentId = item.instrumentId
                val callback = adapter.callback
                // Checked when the instrument is already in the selected watchlist
                binding.checkbox.isChecked = if (callback != null) {
                    val viewModel = (callback.target as SearchActivity).viewModel
                    // With no selected watchlist id, or no watchlist by that id, the chain yields
                    // null and the checkbox stays unchecked. A ticker counts only when both
                    // exchange and symbol match, so the same symbol on another exchange leaves the
                    // box unchecked.
                    val watchlistId = viewModel.selectedWatchlistId.value?.toNullable()
                    val watchlist = if (watchlistId != null) viewModel.watchlists?.findWatchlist(watchlistId) else null
                    watchlist?.tickers
                        ?.any { it.instrumentId.exchange == instrumentId.exchange && it.instrumentId.symbol == instrumentId.symbol } == true
                } else {
                    false
                }
                // Body taps toggle the watchlist ticker (action 21), while the separate openInstrument control opens the
                // instrument with mode 0.
                binding.body.setOnClickListener(WatchlistTickerClickListener(adapter, item, binding))
                binding.openInstrument.setOnClickListener(InstrumentClickListener(adapter, item, 0))
            }
            else -> {
                val binding = binding as SearchListItemBinding
                binding.run { bindInstrument(
                    item,
                    title,
                    subtitle,
                    exchange,
                    volume,
                    price,
                    baseCurrency,
                    quoteCurrency,
                    icon
                ) }
                // Search rows open the instrument with mode 1 from a tap anywhere on the row.
                binding.root.setOnClickListener(InstrumentClickListener(adapter, item, 1))
            }
        }
    }
}
