package unnamed

/** The coin list's order: a field of the coins API and a direction. */
data class CoinSortOption(val field: CoinSortField, val direction: SortDirection) {

    /**
     * Picking the field already sorted by turns its order around; another field starts in its own
     * order (rank and name ascending, figures descending).
     */
    fun select(field: CoinSortField): CoinSortOption = when {
        field == this.field -> copy(direction = if (direction == SortDirection.Ascending) SortDirection.Descending else SortDirection.Ascending)
        field == CoinSortField.Rank || field == CoinSortField.Name -> CoinSortOption(field, SortDirection.Ascending)
        else -> CoinSortOption(field, SortDirection.Descending)
    }

    companion object {
        @JvmField val DEFAULT = CoinSortOption(CoinSortField.Rank, SortDirection.Ascending)
    }
}

/** Which price change the coin list shows. */
enum class ChangeFilter { Change24h, Change7d, Change30d }
