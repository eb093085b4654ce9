/*
 * Analytics event that carries the identifier of the watchlist concerned.
 */
package unnamed

import java.util.UUID

data class ClearBannerText(
    val watchlistId: UUID,
) : AnalyticsEvent()
