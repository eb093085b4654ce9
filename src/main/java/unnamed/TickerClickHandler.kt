package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Handles a click on a ticker item.
 */
class TickerClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceBase(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
),
    Function1<RecyclerView.ViewHolder, Unit> {

    /**
     * The receiver must be a WatchlistAdapter, or the cast throws. In select mode, a click only
     * adds unselected tickers, so a selected ticker stays selected. Outside select mode, the first
     * pinnedCount tickers open the instrument screen and any later ticker sends a default event.
     */
    override fun invoke(p0: RecyclerView.ViewHolder) {
        (receiver as WatchlistAdapter).apply {
            val items = items

            // If it's not a ticker, abort
            if (p0.itemViewType / 10 != 2) return@apply

            // If the holder is detached, the position is RecyclerView.NO_POSITION, so getOrNull
            // returns null and the click is ignored.
            val p = p0.adapterPosition
            // The pinned range counts from the first ticker, so headers before it don't shift it.
            // With first at 2 and pinnedCount at 3, positions 2 to 4 open the instrument.
            val ticker = items.getOrNull(p) as? Ticker2 ?: return@apply

            // Get the position of the first ticker item
            val first = items.indexOfFirst { it is Ticker2 }
            // The click is in select mode
            if (selectedPositions.isNotEmpty()) {
                // If the clicked item is not selected, toggle its selection
                if (!ticker.selected) {
                    // Toggle the selection of this item
                    toggleSelection(p)
                }
            } else if (p - first < pinnedCount) {
                // Open a new activity with the selected instrument
                fragment?.apply {
                    // Open a new instrument instance
                    if (isAdded) startActivityForResult(
                        instrumentTabIntentWithItem(
                            requireContext(),
                            ticker.instrumentId,
                        ),
                        1234,
                    )
                }
            } else {
                // Beyond the openable range, notify the view model
                fragment?.apply {
                    // This runs only outside select mode and past the pinned range.
                    viewModel.events.accept(WatchlistEvent.Default)
                }
            }
        }
    }
}
