package unnamed

/** Features that can be unlocked for a while (rewarded trials, `featureStatuses` of authRes). */
enum class FeatureFlag {
    ProIndicator,
    ChartTimeframes,
    WatchlistTimeframes
}
