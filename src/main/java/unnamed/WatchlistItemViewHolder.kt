/*
 * View holder whose item view is the root of a watchlist candle binding and which keeps an
 * optional listener.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class WatchlistItemViewHolder(
    private val adapter: WatchlistItemListener?,
    private val binding: ItemWatchlistCandleBinding
) : RecyclerView.ViewHolder(binding.root)
