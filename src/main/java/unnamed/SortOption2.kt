package unnamed

/** The coin list's order: a field of the coins API and a direction. */
data class SortOption2(val field: CoinSortField, val direction: SortDirection) {

    /**
     * Picking the field already sorted by turns its order around; another field starts in its own
     * order (rank and name ascending, figures descending).
     */
    fun select(field: CoinSortField): SortOption2 = when {
        field == this.field -> copy(direction = if (direction == SortDirection.Ascending) SortDirection.Descending else SortDirection.Ascending)
        field == CoinSortField.Rank || field == CoinSortField.Name -> SortOption2(field, SortDirection.Ascending)
        else -> SortOption2(field, SortDirection.Descending)
    }

    companion object {
        @JvmField val DEFAULT = SortOption2(CoinSortField.Rank, SortDirection.Ascending)
    }
}

/** Which price change the coin list shows. */
enum class ChangeFilter { Change24h, Change7d, Change30d }
