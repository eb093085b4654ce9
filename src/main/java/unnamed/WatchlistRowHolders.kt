package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A watchlist page's header row: the timeframe, sort and layout chips. */
class HeaderViewHolder(val binding: WatchlistHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** A watchlist page's banner row: a text and its OK button. */
class BannerViewHolder(val binding: WatchlistBannerBinding) : RecyclerView.ViewHolder(binding.root)
