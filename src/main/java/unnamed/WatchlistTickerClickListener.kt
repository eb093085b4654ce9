package unnamed

import android.view.View
import com.zalveria.android.feature.search.presentation.SearchActivity

/**
 * A tap on a watchlist-mode search row (ActionClickListener case 21 of this screen's version):
 * the instrument goes into the selected watchlist, or out of it, and the row's checkbox follows.
 */
class WatchlistTickerClickListener(
    private val adapter: MarketListAdapter,
    private val item: InstrumentItem,
    private val binding: ItemInstrumentBinding,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = adapter.callback?.target as? SearchActivity ?: return
        if (activity.viewModel.toggleTicker(item)) {
            // The checkbox is flipped by hand rather than bound from data. It only stays in step
            // because a toggle always changes membership.
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }
    }
}
