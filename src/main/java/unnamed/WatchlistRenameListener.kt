package unnamed

import java.util.UUID

/** The host of the rename dialog: told of the new name of the watchlist or account [id]. */
interface WatchlistRenameListener {
    fun onRenameWatchlist(newName: String, id: UUID)
}
