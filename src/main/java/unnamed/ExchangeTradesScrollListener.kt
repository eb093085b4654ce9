/*
 * Reacts to scroll-state changes on a list of trades and, once scrolling comes to rest, submits
 * any trade updates the fragment has stored. It saves the layout manager state before submitting
 * and restores it afterwards.
 */
package unnamed

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.ui.xtrades.ExchangeTradesFragment

class ExchangeTradesScrollListener(private val fragment: ExchangeTradesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This field receives the scroll-state constant (idle, dragging or settling), not an item
        // position.
        fragment.scrollPosition = newState
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Do we have any stored trade updates?
            if (!fragment.trades.isNullOrEmpty()) {
                // keep the user control of RecyclerView.LayoutManager
                val recyclerViewState: Parcelable? = recyclerView.layoutManager!!.onSaveInstanceState()
                fragment.submitTrades(fragment.trades)
                recyclerView.layoutManager!!.onRestoreInstanceState(recyclerViewState)
                // Clearing the stored updates keeps the next idle transition from submitting the
                // same batch again.
                fragment.trades = null
            }
        }
    }
}
