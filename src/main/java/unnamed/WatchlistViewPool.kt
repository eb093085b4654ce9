package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The ticker rows' view pool of one watchlist page: kept across the page's view recreations. */
class WatchlistViewPool(context: Context) : RecyclerView.RecycledViewPool()
