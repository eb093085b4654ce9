/*
 * A view action carrying a watchlist id, compared by value.
 */
package unnamed

import java.util.UUID

data class LoadAdvert(
    val watchlistId: UUID
) : ViewAction()
