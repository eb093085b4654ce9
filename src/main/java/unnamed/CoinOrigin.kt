package unnamed

/** The kind of coin group a discover page shows: a category or a sector. */
enum class CoinOrigin {
    Category,
    Sector
}
