package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A watchlist grid's spans: ticker cards take one cell, the other rows (header, advert, banner)
 * the whole width.
 */
class WatchlistSpanSizeLookup(
    private val recyclerView: RecyclerView,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = recyclerView.adapter?.getItemViewType(position) ?: return 1
        return if (type / 10 == 2) 1 else layoutManager.spanCount
    }
}
