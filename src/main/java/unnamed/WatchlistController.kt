package unnamed

/** A watchlist page's controller slot (WatchlistFragment.controller); nothing sets it in this version. */
interface WatchlistController
