/*
 * Analytics event that carries one watchlist feedback value.
 */
package unnamed

data class FeedbackEffect(val feedback: WatchlistFeedback) : AnalyticsEvent()
