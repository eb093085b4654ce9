package unnamed

/** The host of WatchlistMoveDialogFragment (a watchlist page): its selection is closed after a move. */
interface WatchlistMoveListener
