package unnamed

/**
 * Origin of a watchlist or of a ticker in it: featured ones come from the server's featured
 * content, persistent ones can't be removed by the user.
 */
enum class WatchlistTag {
    Featured,
    Persistent,
    FeaturedPersistent
}
