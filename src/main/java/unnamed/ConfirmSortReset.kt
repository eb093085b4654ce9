/*
 * Feedback event that asks to confirm resetting one watchlist's sort.
 */
package unnamed

import java.util.UUID

data class ConfirmSortReset(
    val watchlistId: UUID
) : WatchlistFeedback()
