package unnamed

import android.view.View

/**
 * Opens a row's instrument through the screen that set the adapter's callback (SearchNavigation).
 * Mode 0 is the watchlist row's open control, mode 1 a tap on a market search row.
 */
class InstrumentClickListener(
    private val adapter: MarketListAdapter,
    private val item: InstrumentItem,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val callback = adapter.callback ?: return
        callback.onItemClick(item)
        (callback.target as? SearchNavigation)?.openInstrument(item.instrumentId)
    }
}
