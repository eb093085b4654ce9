package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The screen around a watchlist page (a parent fragment or the activity): told how the page's list scrolls. */
interface WatchlistParent {
    fun onScrolled(recyclerView: RecyclerView)

    fun onScrollIdle()

    fun onScrollDragging()

    fun onScrollSettling()
}
